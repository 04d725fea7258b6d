/*
 * Sends a POST built by RequestFactory from the command's mApplication and the RequestParams, runs
 * it on the executor and returns its JSONObject. The same FileActions instance both feeds the
 * factory and cleans up the request afterwards, so the two must stay paired.
 */
package httpcommand

import app.network.NetworkRequestExecutor
import app.network.request.RequestFactory
import app.network4.NetworkRequestCommand
import com.rensatec.network.exceptions.ConnectionException
import com.rensatec.network.exceptions.NotConnectionAvailable
import com.rensatec.networkplugin.command.params.RequestParams
import com.rensatec.networkplugin.exception.HttpConnectionException
import files.FileActions
import http.HttpMethod
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import javax.mail.MessagingException

class PostCommand internal constructor(
    private val endPoint: NetworkRequestExecutor,
    private val fileActions: FileActions
) : NetworkRequestCommand() {
    /**
     * One factory per command, holding the same fileActions that later receives the request for
     * cleanup.
     */
    private val requestCreator = RequestFactory(fileActions)

    @Throws(
        ConnectionException::class,
        NotConnectionAvailable::class,
        HttpConnectionException::class,
        IOException::class,
        MessagingException::class,
        JSONException::class
    )
    override fun performRequest(req: RequestParams): JSONObject {
        val httpRequest = requestCreator.createRequest(
            mApplication,
            HttpMethod.POST,
            req
        )
        // The finally block calls cleanup whether execute returns or throws, so whatever
        // fileActions holds for this request is released on every path.
        try {
            return endPoint.execute(httpRequest)
        } finally {
            fileActions.cleanup(httpRequest)
        }
    }
}
