/*
 * Registers an authenticator out of band. After rejecting null params, it runs a block under
 * executeWithSession for the request's userId. The block passes oobData and the confirmation flag
 * to oobRegisterAuthenticator, with a callback built by the provider.
 */
package ralvorix

import com.rensatec.plugin.naturalauthentication.domain.model.OobRegisterParams
import errors.ErrorCode2
import app.plugin.ResultSender
import app.provider.FidoSdkProvider

/**
 * Registro OOB: la acción `oob_register` usa ErrorRegister como error de respaldo;
 * cualquier otra acción usa ErrorDefault.
 */
class OobRegisterHandler(val provider: FidoSdkProvider = FidoSdkProvider()) :
    FidoBaseHandler<OobRegisterParams>(OobRegisterParams::class.java) {

    override fun dispatch(params: OobRegisterParams?, callback: ResultSender) {
        if (params == null) {
            callback.error(ErrorCode2.ErrorMalformedParam)
            return
        }
        // Only the action "oob_register" does any work. For another action, say "register", the
        // fallback is ErrorDefault and the block below skips both the SDK and the callback.
        val fallback = if (params.action == "oob_register") {
            AuthenticatorErrorCode.ErrorRegister
        } else {
            ErrorCode2.ErrorDefault
        }
        executeWithSession(callback, fallback, params.userId) { authenticator, activity, session ->
            if (params.action == "oob_register" && authenticator != null) {
                val oobCallback = provider.oobRegisteryCallbackOf(callback)
                val initError = authenticator.initError
                if (initError != null) {
                    oobCallback.registerFailed(session, initError)
                } else {
                    authenticator.fidoSdk?.oobRegisterAuthenticator(activity, session, params.oobData, oobCallback, params.confirmationRequired ?: false)
                }
            }
        }
    }
}
