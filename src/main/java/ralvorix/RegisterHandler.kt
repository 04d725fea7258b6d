/*
 * Handles registration requests. With non-null params, it picks a fallback error from the action
 * and runs a block through executeWithSession for the request's userId. Inside, "check" asks
 * checkRegistrationPossible and "register" calls registerAuthenticator, each reporting through a
 * callback the provider wraps around the ResultSender. An authenticator initError goes to that
 * callback's failure method instead.
 */
package ralvorix

import com.rensatec.plugin.naturalauthentication.domain.model.RegisterParams
import errors.ErrorCode2
import app.plugin.ResultSender
import app.provider.FidoSdkProvider

class RegisterHandler(val provider: FidoSdkProvider = FidoSdkProvider()) :
    FidoBaseHandler<RegisterParams>(RegisterParams::class.java) {

    override fun dispatch(params: RegisterParams?, callback: ResultSender) {
        if (params == null) {
            callback.error(ErrorCode2.ErrorMalformedParam)
            return
        }
        val userId = params.userId
        // Any action other than "check" or "register" gets ErrorDefault and matches no branch in
        // the block, which then sends nothing itself.
        val fallback = when (params.action) {
            "check" -> AuthenticatorErrorCode.ErrorCheckRegister
            "register" -> AuthenticatorErrorCode.ErrorRegister
            else -> ErrorCode2.ErrorDefault
        }
        // cada acción tiene su propio wiring FIDO: el branch acción decide qué callback preparar.
        executeWithSession(callback, fallback, userId) { authenticator, activity, session ->
            when (params.action) {
                "check" -> {
                    // With a null authenticator this branch does nothing, so no result is sent
                    // from the block.
                    if (authenticator != null) {
                        val checkCallback = provider.checkRegistrationCallbackOf(callback)
                        val initError = authenticator.initError
                        if (initError != null) {
                            checkCallback.checkFailed(session, initError)
                        } else {
                            authenticator.fidoSdk?.checkRegistrationPossible(activity, session, checkCallback)
                        }
                    }
                }
                "register" -> {
                    if (authenticator != null) {
                        val registerCallback = provider.registerCallbackOf(callback)
                        // A null confirmationRequired is passed to registerAuthenticator as false.
                        val confirmationRequired = params.confirmationRequired ?: false
                        val initError = authenticator.initError
                        if (initError != null) {
                            registerCallback.registerFailed(session, initError)
                        } else {
                            authenticator.fidoSdk?.registerAuthenticator(activity, session, registerCallback, confirmationRequired)
                        }
                    }
                }
            }
        }
    }
}
