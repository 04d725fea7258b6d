/*
 * Handles a successful single-device delete: copies the payload, sets the result text as the
 * copy's message, and sends DeleteFromDeviceSuccess to the client's scheduler. The event carries
 * deviceId and the callback.
 */
package fido2

import com.rensatec.sl.ar.android.secsdk.fido.FidoNetworkManager
import com.rensatec.sl.ar.android.secsdk.fido.model.FidoPayload
import action.BaseAction

class FidoDeleteOneConsumer(
    val payload: FidoPayload,
    val client: DorteVanFidoNetworkManager,
    val callback: FidoNetworkManager.FidoNetworkDeleteAuthenticatorsCallback,
    val deviceId: String
) : BaseAction.SuccessConsumer {
    override fun onSuccess(result: Any?) {
        // A null result gives a null message. A result that is not a String throws
        // ClassCastException.
        val message = result as String?
        val newPayload = payload.clone()
        newPayload.setMessage(message)
        client.runOnScheduler(DorteVanFidoNetworkManager.DeleteFromDeviceSuccess(deviceId = deviceId, payload = newPayload, callback = callback))
    }
}
