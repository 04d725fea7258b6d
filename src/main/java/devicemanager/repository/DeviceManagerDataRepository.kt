/*
 * Builds a DeviceManagerData snapshot from the scope's global device response, with the country
 * taken from a fixed code and the active-services flag read from stored discreet-mode JSON.
 * fetchDeviceManagerData asks the scope for the response. The mapData extension then unwraps its
 * id and token results and asks the black-box source for its value using that same response.
 */
package devicemanager.repository

import app.storage12.BlackBoxDataSource
import app.storage12.StorageHolder
import app.network.json.JsonConverter
import app.result4.getOrNull
import app.security.model.ActiveServices
import app.security.model.Country
import app.security.model.DeviceManagerData
import app.security.model.DeviceManagerScope
import app.security.model.DeviceType
import app.security.model.GlobalDeviceManagerResponse
import app.security.model.StatusType

class DeviceManagerDataRepository(
    val deviceManager: DeviceManagerScope,
    val activeServicesDataSource: StorageHolder,
    val blackBoxDataSource: BlackBoxDataSource
) {

    /**
     * Wrapped into a Country by mapData, so every snapshot carries this same country value.
     */
    val countryCode: String = "co"

    suspend fun fetchDeviceManagerData(): DeviceManagerData? {
        // When the scope returns null, mapData never runs and the caller gets null instead of a
        // partly filled object.
        val globalResponse = deviceManager.getGlobalResponse()
        return globalResponse?.mapData()
    }

    /**
     * Each nested result is unwrapped with getOrNull, so a failed outer or inner result yields an
     * empty accessId or etherDeviceId, while a missing integrity token stays null.
     */
    suspend fun GlobalDeviceManagerResponse.mapData(): DeviceManagerData = DeviceManagerData(
        accessId = deviceIdResponse.getOrNull()?.id?.getOrNull().orEmpty(),
        etherDeviceId = this.deviceUIdResponse.getOrNull()?.uid?.getOrNull().orEmpty(),
        tokenIntegrityChecker = this.renneMexPlayIntegrityResponse?.getOrNull()?.integrityToken?.getOrNull(),
        deviceType = DeviceType(),
        country = countryCode.let(::Country),
        statusType = StatusType(),
        blackBox = blackBoxDataSource.getBlackBox(this),
        activeServices = ActiveServices(
            isDiscreetModeActive = JsonConverter.toMap(
                activeServicesDataSource.storage.getJsonObject("discreet_mode", false)
            ).let {
                // Any discreet mode flag set to true enables the active services
                val discreetFace = it["discreetModeFace"] as? Boolean
                val discreetGesture = it["discreetModeGesture"] as? Boolean
                val discreetMonitoring = it["discreetModeMonitoring"] as? Boolean
                // Only a real Boolean true counts; a missing key or a non-Boolean value casts to
                // null and is treated as false.
                discreetFace == true || discreetGesture == true || discreetMonitoring == true
            }
        )
    )

}
