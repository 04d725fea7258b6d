/*
 * Stores an external device ID in the FIDO SDK and reports success. If anything throws, it reports
 * ErrorSettingExternalDeviceId.
 */
package ralvorix

import app.user.AppUtils
import errors.ErrorCode2
import com.rensatec.plugin.naturalauthentication.domain.model.SetExternalDeviceIdParams
import app.plugin.ResultSender

/**
 * Configures FIDO authentication with an external device ID.
 *
 * Params:
 * - externalDeviceId: External identifier for the device
 */

class SetExternalDeviceIdHandler : FidoBaseHandler<SetExternalDeviceIdParams>(SetExternalDeviceIdParams::class.java) {

    override fun dispatch(params: SetExternalDeviceIdParams?, callback: ResultSender) {
        // A null payload is rejected before the SDK is touched.
        params ?: return callback.error(ErrorCode2.ErrorMalformedParam)

        runCatching {
            val sdk = AppUtils.naturalAuthentication
            // When fidoSdk is null this call is skipped, but success is still reported.
            sdk.fidoSdk?.setExternalDeviceId(params.externalDeviceId)
            callback.success()
        }.onFailure {
            callback.error(PrimaryButton.ErrorSettingExternalDeviceId)
        }
    }
}
