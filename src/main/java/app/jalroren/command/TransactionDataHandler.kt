/*
 * Starts the transaction-data flow for the bridge's current activity in a main-thread coroutine
 * scope owned by the handler, or answers ErrorNotAvailable when no activity is present.
 */
package app.jalroren.command

import app.plugin.ResultSender
import app.util.AppUtils
import com.rensatec.sdkcatalog.jalroren.plugin.param.GetTransactionDataParams
import errors.ErrorCode2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import web.handler.BaseWebHandler

class TransactionDataHandler : BaseWebHandler<GetTransactionDataParams>(
    GetTransactionDataParams::class.java,
    AppUtils()
), CoroutineScope {
    private val scope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun dispatch(params: GetTransactionDataParams, resultSender: ResultSender) {
        val currentActivity = bridge.activityProvider!!

        if (!currentActivity.isPresent) {
            resultSender.error(ErrorCode2.ErrorNotAvailable)
        } else {
            // The flow gets this handler as its coroutine scope and the result sender, so it
            // answers on its own; dispatch returns as soon as the flow is launched.
            launch { GetTransactionDataFlow(currentActivity.get(), this@TransactionDataHandler, params, resultSender).run() }
        }
    }
}
