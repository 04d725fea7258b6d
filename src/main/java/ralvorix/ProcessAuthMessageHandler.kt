/*
 * Hands a received auth message to the FIDO SDK's processAuthMessage and reports through a
 * callback from the provider. Null params give ErrorMalformedParam, a null authenticator gives
 * ErrorProcessAuthMessage directly, and an initError goes to the callback's failure.
 */
package ralvorix

import com.rensatec.plugin.naturalauthentication.domain.model.ProcessAuthMessageParams
import errors.ErrorCode2
import app.plugin.ResultSender
import app.provider.FidoSdkProvider

class ProcessAuthMessageHandler(val provider: FidoSdkProvider = FidoSdkProvider()) :
    FidoBaseHandler<ProcessAuthMessageParams>(ProcessAuthMessageParams::class.java) {

    override fun dispatch(params: ProcessAuthMessageParams?, callback: ResultSender) {
        if (params == null) {
            callback.error(ErrorCode2.ErrorMalformedParam)
            return
        }
        // The session is requested with an empty userId, and the block ignores the session
        // argument, since processAuthMessage takes only the activity, the message and the
        // callback.
        executeWithSession(
            callback,
            AuthenticatorErrorCode.ErrorProcessAuthMessage,
            userId = "",
        ) { authenticator, activity, _ ->
            if (authenticator != null) {
                val messageCallback = provider.processAuthMsgCallbackOf(callback)
                val initError = authenticator.initError
                if (initError != null) {
                    messageCallback.failure(initError)
                } else {
                    authenticator.fidoSdk?.processAuthMessage(activity, params.message, messageCallback)
                }
            } else {
                callback.error(AuthenticatorErrorCode.ErrorProcessAuthMessage)
            }
        }
    }
}
