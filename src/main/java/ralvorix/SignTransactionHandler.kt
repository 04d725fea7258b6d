/*
 * Signs a transaction for the given user by running a FidoActionCallback of kind 1 inside a FIDO
 * session opened by executeWithSession.
 */
package ralvorix

import app.provider.FidoSdkProvider
import errors.ErrorCode2
import com.rensatec.plugin.naturalauthentication.domain.model.SignTransactionParams
import app.plugin.ResultSender

/**
 * Signs a transaction using FIDO authentication.
 *
 * Params:
 * - userId: User performing the signing
 */

class SignTransactionHandler : FidoBaseHandler<SignTransactionParams>(SignTransactionParams::class.java) {

    val provider = FidoSdkProvider()

    override fun dispatch(params: SignTransactionParams?, callback: ResultSender) {
        // Null params fail with ErrorMalformedParam before any session is opened.
        params ?: return callback.error(ErrorCode2.ErrorMalformedParam)
        // ErrorSignTransaction is reported only if executeWithSession throws. A failed context
        // lookup reports ErrorDefault instead.
        executeWithSession(callback, PrimaryButton.ErrorSignTransaction,
            params.userId, FidoActionCallback(params, this, callback, 1))
    }
}
