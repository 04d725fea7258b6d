/*
 * Declares the device facts the program can query, each wrapped in Result2 so a value or a failure
 * is returned per item. Almost every member is a read-only property. The exceptions are
 * getUserFingerprint, which takes a user ID, and the three NTP-based functions, which suspend and
 * must be called from a coroutine or another suspend function.
 */
package deviceinfo

import app.result4.Result2
import com.rensatec.ethermobilesdk.devicemanager.model.output.NfcState
import com.rensatec.ethermobilesdk.devicemanager.model.output.SystemThemeStateResponse

internal interface DeviceInfoSource {
    val networkIpAddressVersion4: Result2<String>
    val systemPropertiesRuntimeName: Result2<String>
    val model: Result2<String>
    val androidId: Result2<String>
    val networkSignalStrength: Result2<Int>
    val languageCode: Result2<String>
    val storageTotalUnit: Result2<String>
    val systemPropertiesOsVersion: Result2<String>
    val isMicrophonePresent: Result2<Boolean>
    val storageTotal: Result2<String>
    val applicationVersionCode: Result2<String>
    val screenHeight: Result2<String>
    val screenWidth: Result2<String>
    val ramUsedPercent: Result2<Int>
    val currentTimeZone: Result2<String>
    /**
     * A Long, unlike currentDate and currentDateIso, which are returned as formatted strings.
     */
    val currentTime: Result2<Long>
    val systemPlatformName: Result2<String>
    val systemPropertiesRuntimeVersion: Result2<String>
    val manufacturer: Result2<String>
    val currentDate: Result2<String>
    val systemCurrentTheme: Result2<SystemThemeStateResponse>
    val systemPropertiesJavaVmVersion: Result2<String>
    val screenBrightnessLevelPercent: Result2<Int>
    /**
     * The only non-suspending member that takes an argument, so its result can differ per userId.
     */
    fun getUserFingerprint(userId: String): Result2<String>
    val systemPlatformVersionName: Result2<String>
    val currentDateIso: Result2<String>
    val systemPlatformVersionCode: Result2<String>
    val systemPropertiesJavaVmName: Result2<String>
    val screenIsLocked: Result2<Boolean>
    val isCaptivePortal: Result2<Boolean>
    val isWifiSecured: Result2<Boolean>
    val isAutomaticDateAndTime: Result2<Boolean>
    val isBluetoothEnabled: Result2<Boolean>
    val isAutomaticZone: Result2<Boolean>
    val batteryLevelPercent: Result2<Int>
    val languageName: Result2<String>
    val applicationVersionName: Result2<String>
    val networkIpAddressVersion6: Result2<String>
    val isProxy: Result2<Boolean>
    val isGmsAvailable: Result2<Boolean>
    val nfcStatus: Result2<NfcState>
    /**
     * Suspending time sources, kept apart from the local currentTime and currentDate properties.
     */
    suspend fun currentTimeNtp(): Result2<Long>
    suspend fun currentDateTimeNtpIso(): Result2<String>
    suspend fun currentDateNtp(): Result2<String>
}
