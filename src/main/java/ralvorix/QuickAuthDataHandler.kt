/*
 * Fetches quick-auth data for a user and tenant. Unlike the other handlers, it builds a
 * SessionAction itself from the result of fidoHelper.instance() instead of calling
 * executeWithSession, and it hands that action the tenant as well as the userId.
 */
package ralvorix

import android.app.Activity
import com.rensatec.plugin.naturalauthentication.domain.model.QuickAuthDataParams
import com.rensatec.sl.ar.android.secsdk.fido.model.FidoSession
import errors.ErrorCode2
import app.cytedor.NaturalAuthenticator
import app.plugin.ResultSender
import app.provider.FidoSdkProvider

class QuickAuthDataHandler(val provider: FidoSdkProvider = FidoSdkProvider()) :
    FidoBaseHandler<QuickAuthDataParams>(QuickAuthDataParams::class.java) {

    override fun dispatch(params: QuickAuthDataParams?, callback: ResultSender) {
        if (params == null) {
            callback.error(ErrorCode2.ErrorMalformedParam)
            return
        }
        val error = AuthenticatorErrorCode.ErrorGettingQuickAuthData
        // The block ignores the activity because quickAuthData takes only the session and the
        // callback; a null authenticator sends nothing.
        val block: (NaturalAuthenticator?, Activity, FidoSession) -> Unit = { authenticator, _, session ->
            if (authenticator != null) {
                val quickAuthCallback = provider.quickAuthDataCallbackOf(callback)
                val initError = authenticator.initError
                if (initError != null) {
                    quickAuthCallback.failure(initError)
                } else {
                    authenticator.fidoSdk?.quickAuthData(session, quickAuthCallback)
                }
            }
        }
        // Sin sesión disponible se reporta ErrorDefault; una excepción reporta el error propio de la operación.
        try {
            // The try also covers the SessionAction call, so an Exception thrown while the block
            // runs is reported as ErrorGettingQuickAuthData as well.
            val sessionResult = fidoHelper.instance()
            val sessionBlock = SessionAction(
                userId = params.userId,
                tenant = params.tenant,
                handler = this,
                block = block,
            )
            if (sessionResult.isSuccess) {
                sessionBlock.invoke(sessionResult.getOrThrow())
            } else {
                callback.error(ErrorCode2.ErrorDefault)
            }
        } catch (e: Exception) {
            callback.error(error)
        }
    }
}
