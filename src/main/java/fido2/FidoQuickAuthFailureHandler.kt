/*
 * Chooses a failure report by kind. Kind 0 logs the error as "initQuickAuthentication", maps it
 * with the client's exceptionMapper and schedules FinishAuthenticateFailure. Any other kind drops
 * the error and schedules DeleteAllFailureFallback with a fixed SDK_DELETE_ALL_OPERATION
 * exception.
 */
package fido2

import com.rensatec.sl.ar.android.secsdk.fido.FidoNetworkManager
import com.rensatec.sl.ar.android.secsdk.fido.error.FidoError
import com.rensatec.sl.ar.android.secsdk.fido.exception.FidoException
import action.BaseAction

class FidoQuickAuthFailureHandler(
    val client: DorteVanFidoNetworkManager,
    val callback: Any,
    val kind: Int
) : BaseAction.FailureHandler {

    override fun onFailure(throwable: Throwable?) {
        when(kind){
            0 -> {
                val cb = callback as FidoNetworkManager.FidoNetworkAuthenticateCallback
                // Kind 0 needs a non-null throwable. A null one throws NullPointerException here,
                // so no failure event is scheduled.
                client.logException("initQuickAuthentication", throwable!!)
                val exception = client.exceptionMapper.map(throwable)
                client.runOnScheduler(DorteVanFidoNetworkManager.FinishAuthenticateFailure(cb, exception))
            }
            else -> {
                val cb = callback as FidoNetworkManager.FidoNetworkDeleteAuthenticatorsCallback
                val deleteException = FidoException.Builder(FidoError.SDK_DELETE_ALL_OPERATION).build()
                client.runOnScheduler(DorteVanFidoNetworkManager.DeleteAllFailureFallback(cb, deleteException))
            }
        }
    }
}
