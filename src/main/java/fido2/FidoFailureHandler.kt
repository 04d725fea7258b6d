/*
 * Turns a failure into a scheduled failure event chosen by kind. Kind 0 reports
 * InitRegisterFailureFallback, kind 1 reports InitAuthenticateFailure, and any other value reports
 * DeleteAllFailure. Only kind 1 uses the throwable; the other kinds report a fixed FidoException
 * built from an SDK error code.
 */
package fido2

import com.rensatec.sl.ar.android.secsdk.fido.FidoNetworkManager
import com.rensatec.sl.ar.android.secsdk.fido.error.FidoError
import com.rensatec.sl.ar.android.secsdk.fido.exception.FidoException
import action.BaseAction

class FidoFailureHandler(
    val client: DorteVanFidoNetworkManager,
    val callback: Any,
    val kind: Int
) : BaseAction.FailureHandler {

    override fun onFailure(throwable: Throwable?) {
        when(kind){
            0 -> {
                val cb = callback as FidoNetworkManager.FidoNetworkRegisterCallback
                // The incoming throwable is ignored, so its details never reach the callback.
                val fidoException = FidoException.Builder(FidoError.SDK_REGISTER_OPERATION).build()
                client.runOnScheduler(DorteVanFidoNetworkManager.InitRegisterFailureFallback(cb, fidoException))
            }
            1 -> {
                val cb = callback as FidoNetworkManager.FidoNetworkAuthenticateCallback
                // Kind 1 needs a non-null throwable. A null one throws NullPointerException before
                // anything is logged or scheduled.
                client.logException("finishAuthentication", throwable!!)
                val exception = client.exceptionMapper.map(throwable)
                client.runOnScheduler(DorteVanFidoNetworkManager.InitAuthenticateFailure(cb, exception))
            }
            else -> {
                val cb = callback as FidoNetworkManager.FidoNetworkDeleteAuthenticatorsCallback
                val deleteException = FidoException.Builder(FidoError.SDK_DELETE_ALL_OPERATION).build()
                client.runOnScheduler(DorteVanFidoNetworkManager.DeleteAllFailure(cb, deleteException))
            }
        }
    }
}
