package deviceinfo

import app.result4.Result2
import com.rensatec.ethermobilesdk.devicemanager.model.output.NfcState
import com.rensatec.ethermobilesdk.devicemanager.model.output.SystemThemeStateResponse

/**
 * Device facts exposed as Result2 values so each read can fail on its own without throwing to the
 * caller.
 */
internal interface DeviceInfoSource {
    val platformName: Result2<String>
    val kernelVersion: Result2<String>
    val platformVersion: Result2<String>
    val ipAddressV4: Result2<String>
    val networkType: Result2<Int>
    val timeZone: Result2<String>
    val networkName: Result2<String>
    val locale: Result2<String>
    val isDeveloperModeEnabled: Result2<Boolean>
    val manufacturer: Result2<String>
    val brand: Result2<String>
    val architecture: Result2<String>
    val runtimeVersion: Result2<String>
    val cpuCount: Result2<Int>
    val bootTime: Result2<String>
    val availableStorage: Result2<Long>
    val javaVmVersion: Result2<String>
    val serialNumber: Result2<String>
    val carrierName: Result2<String>
    val model: Result2<String>
    val systemThemeState: Result2<SystemThemeStateResponse>
    val osBuildId: Result2<String>
    val batteryLevel: Result2<Int>
    fun getSettingValue(userId: String): Result2<String>
    val versionName: Result2<String>
    val languageName: Result2<String>
    val screenResolution: Result2<String>
    val ipAddressV6: Result2<String>
    val isNfcAvailable: Result2<Boolean>
    val isRooted: Result2<Boolean>
    val isCaptivePortal: Result2<Boolean>
    val isKeyguardLocked: Result2<Boolean>
    val isAutoTimeZoneEnabled: Result2<Boolean>
    val isKeyguardSecure: Result2<Boolean>
    val brightness: Result2<Int>
    val deviceId: Result2<String>
    val macAddress: Result2<String>
    val ramUsed: Result2<String>
    val isNfcEnabled: Result2<Boolean>
    val isTimeAutoSet: Result2<Boolean>
    val nfcState: Result2<NfcState>
    suspend fun currentTimeNtp(): Result2<Long>
    suspend fun currentDateTimeNtpIso(): Result2<String>
    suspend fun currentDateNtp(): Result2<String>
}
