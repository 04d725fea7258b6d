package ralvorix

import app.plugin.ResultSender
import response.CommandParamsMapper
import app.user.AppUtils
import web.handler.BaseWebHandler

/**
 * Returns the device identifier used by the FIDO authentication system.
 *
 * Returns:
 * - success: result with the device ID under "deviceId", empty if unavailable
 */

class GetDeviceIdHandler : BaseWebHandler<Void>(Void::class.java, 0) {
    val sdk = lazy { AppUtils.naturalAuthentication }

    override fun dispatch(params: Void?, callback: ResultSender) {
        try {
            // If naturalAuthentication is null, this throws and is reported as ErrorGetDeviceId. A
            // null fidoSdk or device ID yields an empty string.
            val deviceId = sdk.value.fidoSdk?.getDeviceId()
            callback.sendResult(0, CommandParamsMapper.singleEntry(deviceId.orEmpty(), "deviceId"))
        } catch (e: Exception) {
            callback.error(PrimaryButton.ErrorGetDeviceId)
        }
    }
}
