/*
 * Reads the quick-authentication data from the FIDO SDK and resolves it as a flat map of aaid,
 * authenticator type, tenant and user id. Missing data and SDK failure each produce their own
 * authenticator error code.
 */
package app.fido2

import app.plugin.ResultSender
import com.rensatec.sl.ar.android.secsdk.fido.FidoSdk
import com.rensatec.sl.ar.android.secsdk.fido.exception.FidoException
import com.rensatec.sl.ar.android.secsdk.fido.model.FidoQuickAuthData
import ralvorix.AuthenticatorErrorCode

/**
 * Callback para obtención de los datos de autenticación rápida
 */
internal class QuickAuthDataCallback(callback: ResultSender) : FidoCallbackBase(callback), FidoSdk.FidoQuickAuthDataCallback {

    /**
     * The authenticator type is sent as its enum name in lower case, or as "undefined" when the
     * SDK gives no type.
     */
    override fun success(data: FidoQuickAuthData?) {
        data?.also { quickAuthData ->
            resolve(
                mapOf(
                    "aaid" to quickAuthData.aaid,
                    "authenticatorType" to (quickAuthData.fidoAuthenticatorType?.name?.lowercase() ?: "undefined"),
                    "tenant" to quickAuthData.tenant,
                    "userId" to quickAuthData.userId,
                )
            )
        } ?: run {
            // A successful call that returns no data is reported separately from an outright
            // failure.
            reportError(AuthenticatorErrorCode.ErrorGettingQuickAuthDataEmpty)
        }
    }

    override fun failure(error: FidoException) {
        // The exception's details are not used here. Every failure reports
        // ErrorGettingQuickAuthData, instead of going through reportFidoError as the other
        // callbacks do.
        reportError(AuthenticatorErrorCode.ErrorGettingQuickAuthData)
    }
}
