/*
 * Reports a successful step by kind. Kind 0 reads an AuthenticationResponse, copies its message
 * and lifetime onto a payload copy, records it as the client's currentSession and schedules
 * InitAuthenticateSuccess. Any other kind reads the result as text and schedules RegisterSuccess.
 */
package fido2

import com.rensatec.sl.ar.android.secsdk.fido.FidoNetworkManager
import com.rensatec.sl.ar.android.secsdk.fido.model.FidoPayload
import app.request.AuthenticationResponse
import action.BaseAction

class RalvoRixSuccessConsumer(
    val payload: FidoPayload,
    val client: DorteVanFidoNetworkManager,
    val callback: Any,
    val kind: Int
) : BaseAction.SuccessConsumer {

    override fun onSuccess(result: Any?) {
        when(kind) {
            0 -> {
                val cb = callback as FidoNetworkManager.FidoNetworkAuthenticateCallback
                val authResponse = result as AuthenticationResponse
                val newPayload = payload.clone()
                newPayload.setMessage(authResponse.message)
                newPayload.setLifetime(authResponse.lifetime)
                // The session is stored before runOnScheduler is called, so it is already set when
                // the success event is handed over.
                client.currentSession = authResponse
                client.runOnScheduler(DorteVanFidoNetworkManager.InitAuthenticateSuccess(newPayload, cb))
            }
            else -> {
                val cb = callback as FidoNetworkManager.FidoNetworkRegisterCallback
                val message = result as String?
                val newPayload = payload.clone()
                newPayload.setMessage(message)
                client.runOnScheduler(DorteVanFidoNetworkManager.RegisterSuccess(newPayload, cb))
            }
        }
    }
}
