/*
 * Turns a successful result into a scheduled success event chosen by kind: 0 gives
 * InitRegisterSuccess, 1 gives AuthenticateSuccess, and any other value gives DeleteAllSuccess.
 * Each branch casts the callback to the interface its event needs and copies the payload. It then
 * puts the result's message on the copy and passes both to client.runOnScheduler.
 */
package fido2

import com.rensatec.sl.ar.android.secsdk.fido.FidoNetworkManager
import com.rensatec.sl.ar.android.secsdk.fido.model.FidoPayload
import app.request.AuthenticationResponse
import action.BaseAction

class FidoSuccessConsumer(
     val payload: FidoPayload,
     val client: DorteVanFidoNetworkManager,
     val callback: Any,
     val kind: Int
): BaseAction.SuccessConsumer {

    override fun onSuccess(result: Any?) {

        when (kind){
            0 -> {
                val cb = callback as FidoNetworkManager.FidoNetworkRegisterCallback
                // Kind 0 and the default branch read the result as plain text, so a null result
                // gives a null message.
                val init = result as String?
                val newPayload = payload.clone()
                newPayload.setMessage(init)
                client.runOnScheduler(DorteVanFidoNetworkManager.InitRegisterSuccess(newPayload, cb))
            }
            1 -> {
                val cb = callback as FidoNetworkManager.FidoNetworkAuthenticateCallback
                // Kind 1 expects an AuthenticationResponse. A null result fails this non-null
                // cast.
                val auth = result as AuthenticationResponse
                val newPayload = payload.clone()
                newPayload.setMessage(auth.message)
                client.runOnScheduler(DorteVanFidoNetworkManager.AuthenticateSuccess(newPayload, cb))
            }
            else -> {
                val cb = callback as FidoNetworkManager.FidoNetworkDeleteAuthenticatorsCallback
                val message = result as String?
                val newPayload = payload.clone()
                newPayload.setMessage(message)
                client.runOnScheduler(DorteVanFidoNetworkManager.DeleteAllSuccess(newPayload, cb))
            }
        }
    }

}
