/*
 * Routes a successful result by kind. Kind 0 reads it as an AuthenticationResponse and schedules
 * FinishAuthenticateSuccess. Every other kind reads it as text and schedules
 * DeleteAllSuccessFallback. Both branches copy the payload and set the message on the copy before
 * scheduling.
 */
package fido2

import com.rensatec.sl.ar.android.secsdk.fido.FidoNetworkManager
import com.rensatec.sl.ar.android.secsdk.fido.model.FidoPayload
import app.request.AuthenticationResponse
import action.BaseAction

class FidoDeleteSuccessConsumer(
    val payload: FidoPayload,
    val client: DorteVanFidoNetworkManager,
    val callback: Any,
    val kind: Int
) : BaseAction.SuccessConsumer {

    override fun onSuccess(result: Any?) {

        when(kind){
            0 -> {
                // callback must implement the interface the kind expects, or this cast throws
                // ClassCastException.
                val cb = callback as FidoNetworkManager.FidoNetworkAuthenticateCallback
                val auth = result as AuthenticationResponse
                val newPayload = payload.clone()
                newPayload.setMessage(auth.message)
                client.runOnScheduler(DorteVanFidoNetworkManager.FinishAuthenticateSuccess(newPayload, cb))
            }
            else -> {
                val cb = callback as FidoNetworkManager.FidoNetworkDeleteAuthenticatorsCallback
                // A null result gives a null message.
                val message = result as String?
                val newPayload = payload.clone()
                newPayload.setMessage(message)
                client.runOnScheduler(DorteVanFidoNetworkManager.DeleteAllSuccessFallback(newPayload, cb))
            }
        }
    }

}
