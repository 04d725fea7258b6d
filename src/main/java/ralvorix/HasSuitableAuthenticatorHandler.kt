package ralvorix

import com.rensatec.plugin.naturalauthentication.domain.model.HasSuitableAuthenticatorParam
import app.bridge3.ActionLambda
import app.plugin.ResultSender
import app.provider.FidoSdkProvider
import errors.ErrorCode2

/**
 * Checks if the device has a suitable authenticator for the specified AAIDs.
 *
 * Params:
 * - aaids: List of AAIDs to check for availability
 */

class HasSuitableAuthenticatorHandler : FidoBaseHandler<HasSuitableAuthenticatorParam>(HasSuitableAuthenticatorParam::class.java) {
    val provider = FidoSdkProvider()

    override fun dispatch(params: HasSuitableAuthenticatorParam?, callback: ResultSender) {
        params ?: return callback.error(ErrorCode2.ErrorMalformedParam)

        val error = PrimaryButton.ErrorHasSuitableAuthenticator
        val action = CheckLocalAuthPossibleAction(params, this, callback)

        try {
            fidoHelper.instance().onSuccess {
                // Kind 2 tells ActionLambda to run the CheckLocalAuthPossibleAction with this
                // handler.
                ActionLambda(2, action, this).invoke(it)
            }.onFailure {
                // Helper failure reports ErrorDefault. The authenticator-specific error is used
                // only when an exception is thrown.
                callback.error(ErrorCode2.ErrorDefault)
            }
        } catch (e: Exception) {
            callback.error(error)
        }
    }
}
