package ralvorix

import app.provider.FidoSdkProvider
import errors.ErrorCode2
import com.rensatec.plugin.naturalauthentication.domain.model.DeleteParams
import app.plugin.ResultSender

/**
 * Deletes registered FIDO credentials.
 * Supports different deletion scopes: single authenticator or all authenticators.
 *
 * Params:
 * - action: Deletion type ("one", "all", "locally", "all_locally", "all_from_device")
 * - userId: User identifier
 */

class DeleteHandler : FidoBaseHandler<DeleteParams>(DeleteParams::class.java) {
    val provider = FidoSdkProvider()

    override fun dispatch(params: DeleteParams?, callback: ResultSender) {
        params ?: return callback.error(ErrorCode2.ErrorMalformedParam)

        // The error code depends only on the action string. An unrecognised action still runs the
        // delete, and a failure there reports ErrorDefault.
        val error = when (params.action) {
            "one", "locally" -> PrimaryButton.ErrorDelete
            "all", "all_locally", "all_from_device" -> PrimaryButton.ErrorDeleteAll
            else -> ErrorCode2.ErrorDefault
        }

        // This error is reported only when starting the session throws. The failure branch of
        // executeWithSession always sends ErrorDefault instead.
        executeWithSession(callback, error, params.userId, DeleteAction(params, this, callback))
    }
}
