/*
 * Asks the FIDO SDK to create an auth message, using no params and an empty userId, and sends the
 * result through the provider's message callback. A null authenticator is reported directly as
 * ErrorCreateAuthMessage, and an initError goes to the callback's failure.
 */
package ralvorix

import app.plugin.ResultSender
import app.provider.FidoSdkProvider

class CreateAuthMessageHandler(val provider: FidoSdkProvider = FidoSdkProvider()) :
    FidoBaseHandler<Void>(Void::class.java) {

    override fun dispatch(params: Void?, callback: ResultSender) {
        executeWithSession(
            callback,
            AuthenticatorErrorCode.ErrorCreateAuthMessage,
            userId = "",
        ) { authenticator, activity, _ ->
            if (authenticator != null) {
                val messageCallback = provider.createAuthMsgCallbackOf(callback)
                val initError = authenticator.initError
                if (initError != null) {
                    messageCallback.failure(initError)
                } else {
                    authenticator.fidoSdk?.createAuthMessage(activity, messageCallback)
                }
            } else {
                callback.error(AuthenticatorErrorCode.ErrorCreateAuthMessage)
            }
        }
    }
}
