/*
 * Handles a failed single-device delete by ignoring the thrown error. It reports a fixed
 * SDK_DELETE_ONE_OPERATION FidoException, with the device id and callback, through the client's
 * scheduler.
 */
package fido2

import com.rensatec.sl.ar.android.secsdk.fido.FidoNetworkManager
import com.rensatec.sl.ar.android.secsdk.fido.error.FidoError
import com.rensatec.sl.ar.android.secsdk.fido.exception.FidoException
import action.BaseAction

class FidoDeleteOneFailureHandler(
    val client: DorteVanFidoNetworkManager,
    val callback: FidoNetworkManager.FidoNetworkDeleteAuthenticatorsCallback,
    val deviceId: String
) : BaseAction.FailureHandler {

    /**
     * throwable may be null here because it is never read.
     */
    override fun onFailure(throwable: Throwable?) {
        val deleteException = FidoException.Builder(FidoError.SDK_DELETE_ONE_OPERATION).build()
        client.runOnScheduler(DorteVanFidoNetworkManager.DeleteFromDeviceFailure(callback, deviceId, deleteException))
    }
}
