/*
 * Fetches device-manager GMS data once in the background and exposes it as a
 * GlobalDeviceManagerResponse. Construction launches initializeData on the default dispatcher,
 * which calls gmsApi with the remembered user's id, the device UID request and the Play Integrity
 * request, then stores the result. getGlobalResponse reads that stored result, so callers get null
 * until the call finishes.
 */
package app.devicemanager

import app.result4.Result2
import app.result4.getOrNull
import app.security.model.DeviceManagerScope
import app.security.model.GlobalDeviceManagerResponse
import com.rensatec.ethermobilesdk.devicemanager.model.output.DeviceManagerResponse
import device.request.DeviceIdRequest
import device.request.DeviceUIdRequest
import device.request.RenneMexPlayIntegrityRequest
import devicemanager.gms.DeviceManager
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import user.storage.RememberedUserDataSource

class GlobalDeviceManagerData(
    private val deviceManager: DeviceManager,
    private val rememberedUser: RememberedUserDataSource,
    private val renneMexPlayIntegrityRequest: RenneMexPlayIntegrityRequest,
    private val deviceUIdRequest: DeviceUIdRequest
) : DeviceManagerScope {

    /**
     * Null until gmsApi returns; the background coroutine writes it and getGlobalResponse reads
     * it.
     */
    private var deviceManagerResult: Result2<DeviceManagerResponse.DeviceManagerGmsResponse>? = null

    private val userRequest: DeviceIdRequest by lazy {
        // Uses an empty user id when no remembered user is loaded.
        DeviceIdRequest(rememberedUser.loadRememberedUser()?.userId ?: "")
    }

    override val coroutineContext: CoroutineContext
        get() = Job() + Dispatchers.Default

    init {
        launch {
            initializeData()
        }
    }

    private suspend fun initializeData() {
        // Skips the call if a result is already stored.
        if (deviceManagerResult != null) return
        deviceManagerResult = deviceManager.gmsApi(
            userRequest,
            deviceUIdRequest,
            renneMexPlayIntegrityRequest
        )
    }

    override fun getGlobalResponse(): GlobalDeviceManagerResponse? {
        val result =  deviceManagerResult
        // Copies the seven sub-responses; returns null if nothing is stored or getOrNull yields
        // null.
        return result?.getOrNull()?.let { deviceManagerGmsResponse ->
            GlobalDeviceManagerResponse(
                deviceManagerGmsResponse.deviceIdResponse,
                deviceManagerGmsResponse.deviceUIdResponse,
                deviceManagerGmsResponse.deviceTypeResponse,
                deviceManagerGmsResponse.deviceInfoResponse,
                deviceManagerGmsResponse.renneMexResponse,
                deviceManagerGmsResponse.renneMexPlayIntegrityResponse,
                deviceManagerGmsResponse.geolocationResponse
            )
        }
    }
}
