package appcontext

import android.app.Application
import app.result4.Result2
import com.rensatec.ethermobilesdk.devicemanager.model.output.DeviceIdResponse
import device.request.DeviceIdRequest
import devicemanager.api.DeviceManagerApi

/**
 * The device manager plugin's client of the device SDK, as di.launchAction hands it to a command:
 * its requests go to the SDK's [DeviceManagerApi] on the app.
 */
class AppContext(application: Application) {
    private val deviceManagerApi = DeviceManagerApi(application)

    suspend fun getDeviceId(request: DeviceIdRequest): Result2<DeviceIdResponse> =
        deviceManagerApi.deviceIdResponse(request)
}
