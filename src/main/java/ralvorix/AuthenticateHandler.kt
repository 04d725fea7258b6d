/*
 * Handles the plugin's authentication requests. It first rejects null params, then picks a
 * fallback error from the action and runs a block through executeWithSession, which receives the
 * authenticator, activity and session. Inside the block, "check" goes to
 * checkAuthenticationPossible and "authenticate" goes to authenticate, each with a callback the
 * provider builds around the ResultSender. An authenticator initError goes to that callback's
 * failure method instead of the SDK.
 */
package ralvorix

import com.rensatec.plugin.naturalauthentication.domain.model.AuthenticateParams
import errors.ErrorCode2
import app.plugin.ResultSender
import app.provider.FidoSdkProvider

/** FIDO + plugin: chequeo y autenticación. */
class AuthenticateHandler(val provider: FidoSdkProvider = FidoSdkProvider()) :
    FidoBaseHandler<AuthenticateParams>(AuthenticateParams::class.java) {

    /**
     * A null params is answered with ErrorMalformedParam before executeWithSession is reached.
     */
    override fun dispatch(params: AuthenticateParams?, callback: ResultSender) {
        if (params == null) {
            callback.error(ErrorCode2.ErrorMalformedParam)
            return
        }
        val userId = params.userId
        // The action string is matched twice: here for the fallback, and again inside the block.
        // For example, action "delete" gets ErrorDefault here and matches no branch in the block,
        // so the block itself sends nothing.
        val fallback = when (params.action) {
            "check" -> AuthenticatorErrorCode.ErrorCheckAuthenticate
            "authenticate" -> AuthenticatorErrorCode.ErrorAuthenticate
            else -> ErrorCode2.ErrorDefault
        }
        // cada acción tiene su propio wiring FIDO (CheckAuthenticateCallback vs AuthenticateCallback)
        executeWithSession(callback, fallback, userId) { authenticator, activity, session ->
            when (params.action) {
                "check" -> {
                    // With a null authenticator this branch does nothing, so no result is sent
                    // from the block.
                    if (authenticator != null) {
                        val checkCallback = provider.checkCallbackOf(callback)
                        val initError = authenticator.initError
                        if (initError != null) {
                            checkCallback.checkFailed(session, initError)
                        } else {
                            authenticator.fidoSdk?.checkAuthenticationPossible(activity, session, checkCallback)
                        }
                    }
                }
                "authenticate" -> {
                    if (authenticator != null) {
                        val authenticateCallback = provider.authenticateCallbackOf(callback)
                        // A missing confirmationRequired is passed to the SDK as false.
                        val confirmationRequired = params.confirmationRequired ?: false
                        val initError = authenticator.initError
                        if (initError != null) {
                            authenticateCallback.authenticateFailed(session, initError)
                        } else {
                            authenticator.fidoSdk?.authenticate(activity, session, authenticateCallback, confirmationRequired)
                        }
                    }
                }
            }
        }
    }
}
