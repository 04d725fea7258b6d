package app.jalroren

import app.plugin.ResultSender
import app.transaction.GsonHolder
import com.rensatec.sdkcatalog.jalroren.plugin.model.toJalrorenError
import kotlin.jvm.internal.Lambda
import oda.session.OdaSession as SafetapClient

// Runs the block with the client and reports any failure to the sender as JSON.
class ClientErrorReporter(
    private val sender: ResultSender,
    private val block: (SafetapClient) -> Unit
) : Lambda<Unit>(1), (SafetapClient) -> Unit {
    /**
     * Any Throwable from the block, including runtime exceptions, is caught here; nothing is
     * rethrown, so the caller never sees the failure.
     */
    override fun invoke(client: SafetapClient) {
        runCatching { block(client) }.onFailure {

            // The failure is converted first so the sender receives the serialized error model
            // rather than the raw exception.
            val jalrorenError = it.toJalrorenError()
            val errorJson = GsonHolder.gson.toJson(jalrorenError)
            sender.error(errorJson)
        }
    }
}
