package com.rensatec.ethermobilesdk.devicemanager.model.output

import androidx.annotation.Keep
import app.result4.Result2

/**
 * Data class representing the response containing detailed information about a device.
 *
 * This class encapsulates the collected data about the device, such as application versions, battery level,
 * network details, screen specifications, system properties, and more. Each field is wrapped in [Result2].
 *
 * This class is annotated with [@Keep] to prevent it from being obfuscated in release builds.
 *
 * @property applicationVersionCode The version code of the current application.
 * @property applicationVersionName The name of the current version of the application.
 * @property batteryLevelPercent The battery level percentage of the device.
 * @property isBluetoothEnabled Whether Bluetooth is enabled.
 * @property isMicrophonePresent Whether a microphone is present.
 * @property manufacturer The manufacturer of the device.
 * @property model The model of the device.
 * @property nfcStatus The NFC status of the device.
 * @property ramUsedPercent The percentage of RAM used by the device.
 * @property languageCode The language code of the device's current locale.
 * @property languageName The language name of the device's current locale.
 * @property isCaptivePortal Indicates whether the device is behind a captive portal.
 * @property isProxy Indicates whether the device is using a proxy.
 * @property isWifiSecured Indicates whether the Wi-Fi network is secured.
 * @property networkSignalStrength The strength of the network signal.
 * @property networkIpAddressVersion4 The IPv4 address of the device.
 * @property networkIpAddressVersion6 The IPv6 address of the device.
 * @property screenBrightnessLevelPercent The screen brightness level as a percentage.
 * @property screenHeight The height of the screen.
 * @property screenWidth The width of the screen.
 * @property screenIsLocked Indicates whether the screen is locked.
 * @property storageTotal The total storage of the device.
 * @property storageTotalUnit The unit of measurement for the storage.
 * @property currentTimeZone The device's current time zone.
 * @property systemCurrentTheme The current theme of the system.
 */
@Keep
data class DeviceInfoResponse(
    val applicationVersionCode: Result2<String>,
    val applicationVersionName: Result2<String>,
    val batteryLevelPercent: Result2<Int>,
    val isBluetoothEnabled: Result2<Boolean>,
    val isMicrophonePresent: Result2<Boolean>,
    val manufacturer: Result2<String>,
    val model: Result2<String>,
    val nfcStatus: Result2<NfcState>,
    val ramUsedPercent: Result2<Int>,
    val languageCode: Result2<String>,
    val languageName: Result2<String>,
    val isCaptivePortal: Result2<Boolean>,
    val isProxy: Result2<Boolean>,
    val isWifiSecured: Result2<Boolean>,
    val networkSignalStrength: Result2<Int>,
    val networkIpAddressVersion4: Result2<String>,
    val networkIpAddressVersion6: Result2<String>,
    val screenBrightnessLevelPercent: Result2<Int>,
    val screenHeight: Result2<String>,
    val screenWidth: Result2<String>,
    val screenIsLocked: Result2<Boolean>,
    val storageTotal: Result2<String>,
    val storageTotalUnit: Result2<String>,
    val currentTimeZone: Result2<String>,
    val systemCurrentTheme: Result2<SystemThemeStateResponse>,
    val isGmsAvailable: Result2<Boolean>,
    val systemPlatformName: Result2<String>,
    val systemPlatformVersionName: Result2<String>,
    val systemPlatformVersionCode: Result2<String>,
    val systemPropertiesJavaVmName: Result2<String>,
    val systemPropertiesJavaVmVersion: Result2<String>,
    val systemPropertiesOsVersion: Result2<String>,
    val systemPropertiesRuntimeName: Result2<String>,
    val systemPropertiesRuntimeVersion: Result2<String>,
    val isAutomaticZone: Result2<Boolean>,
    val isAutomaticDateAndTime: Result2<Boolean>,
    val currentDate: Result2<String>,
    val currentDateIso: Result2<String>,
    val currentDateNtp: Result2<String>,
    val currentDateNtpIso: Result2<String>,
    val currentTime: Result2<Long>,
    val currentTimeNtp: Result2<Long>,
) {
    // Hand-written override of the data class's generated toString. Each field appears in
    // constructor order and prints through its own Result2 toString. Adding, renaming or
    // reordering a constructor property does not update this string, so this method has to be
    // edited along with the property list, or the new field will be silently missing from logs and
    // debug output.
    override fun toString(): String {
        // Every property is a Result2, so one failed probe (for example the NFC status or an NTP
        // date) shows up only in its own entry here. The other fields still print their collected
        // values. Because currentTime and currentTimeNtp are Long values and currentDate,
        // currentDateIso, currentDateNtp and currentDateNtpIso are strings, the local clock and
        // the NTP readings print side by side. Keep the same property names as the constructor so
        // that this output stays consistent with the data class's equals, hashCode, copy and
        // componentN functions, which are still generated from the constructor.
        return "DeviceInfoResponse(applicationVersionCode=$applicationVersionCode, applicationVersionName=$applicationVersionName, batteryLevelPercent=$batteryLevelPercent, isBluetoothEnabled=$isBluetoothEnabled, isMicrophonePresent=$isMicrophonePresent, manufacturer=$manufacturer, model=$model, nfcStatus=$nfcStatus, ramUsedPercent=$ramUsedPercent, languageCode=$languageCode, languageName=$languageName, isCaptivePortal=$isCaptivePortal, isProxy=$isProxy, isWifiSecured=$isWifiSecured, networkSignalStrength=$networkSignalStrength, networkIpAddressVersion4=$networkIpAddressVersion4, networkIpAddressVersion6=$networkIpAddressVersion6, screenBrightnessLevelPercent=$screenBrightnessLevelPercent, screenHeight=$screenHeight, screenWidth=$screenWidth, screenIsLocked=$screenIsLocked, storageTotal=$storageTotal, storageTotalUnit=$storageTotalUnit, currentTimeZone=$currentTimeZone, systemCurrentTheme=$systemCurrentTheme, isGmsAvailable=$isGmsAvailable, systemPlatformName=$systemPlatformName, systemPlatformVersionName=$systemPlatformVersionName, systemPlatformVersionCode=$systemPlatformVersionCode, systemPropertiesJavaVmName=$systemPropertiesJavaVmName, systemPropertiesJavaVmVersion=$systemPropertiesJavaVmVersion, systemPropertiesOsVersion=$systemPropertiesOsVersion, systemPropertiesRuntimeName=$systemPropertiesRuntimeName, systemPropertiesRuntimeVersion=$systemPropertiesRuntimeVersion, isAutomaticZone=$isAutomaticZone, isAutomaticDateAndTime=$isAutomaticDateAndTime, currentDate=$currentDate, currentDateIso=$currentDateIso, currentDateNtp=$currentDateNtp, currentDateNtpIso=$currentDateNtpIso, currentTime=$currentTime, currentTimeNtp=$currentTimeNtp)"
    }
}
