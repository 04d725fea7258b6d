/*
 * Maps a failure through client.exceptionMapper and schedules the matching failure event. Kind 0
 * first logs under "initAuthentication" and reports InitAuthenticateFailureFallback. Any other
 * kind reports InitRegisterFailure without logging.
 */
package fido2

import com.rensatec.sl.ar.android.secsdk.fido.FidoNetworkManager
import action.BaseAction

class FidoInitFailureHandler(
    val client: DorteVanFidoNetworkManager,
    val callback: Any,
    val kind: Int
) : BaseAction.FailureHandler{

    override fun onFailure(throwable: Throwable?) {
        when(kind){
            0 -> {
                val cb = callback as FidoNetworkManager.FidoNetworkAuthenticateCallback
                client.logException("initAuthentication", throwable!!)
                // Both branches require a non-null throwable; a null one throws
                // NullPointerException at the !! assertion.
                val exception = client.exceptionMapper.map(throwable)
                client.runOnScheduler(DorteVanFidoNetworkManager.InitAuthenticateFailureFallback(cb, exception))
            }
            else -> {
                val cb = callback as FidoNetworkManager.FidoNetworkRegisterCallback
                client.runOnScheduler(DorteVanFidoNetworkManager.InitRegisterFailure(cb, client.exceptionMapper.map(throwable!!)))
            }
        }
    }
}
