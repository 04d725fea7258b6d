/*
 * Builds a BlackBox snapshot of device state from a GlobalDeviceManagerResponse. Each nested
 * result is unwrapped with getOrNull, and a default (empty string, 0, false, null or Inactive) is
 * used when a response or field is absent. The screen orientation comes from the ServiceLocator's
 * display. The stored-credentials flag is read from local storage through StorageRouter and then
 * removed, so each getBlackBox call consumes it.
 */
package app.storage12

import app.security.model.AlertsInfo
import app.security.model.BlackBox
import app.security.model.GeolocationInfo
import app.security.model.GlobalDeviceManagerResponse
import app.security.model.NfcStatusType
import app.security.model.PhoneInfo
import app.security.model.ScreenInfo
import app.security.model.Storage
import app.result4.getOrNull
import app.services.ServiceLocator
import app.storage2.StorageRouter
import app.storage2.StorageTarget

import com.rensatec.ethermobilesdk.devicemanager.model.output.NfcState

import java.text.NumberFormat
import java.text.ParsePosition
import java.util.Locale

/**
 * Keeps no state beyond its two injected dependencies, so each call works only from its argument,
 * the display and local storage.
 */
class BlackBoxDataSource(
    private val deviceInfo: ServiceLocator,
    private val mainStorage: StorageRouter
) {
    /**
     * Every field is read on its own with a fallback, so a failed or missing sub-response never
     * stops the build; it only sets those fields to their defaults.
     */
    suspend fun getBlackBox(
        globalResponse: GlobalDeviceManagerResponse
    ): BlackBox {
        // This is null when the device-info result failed, and every later read through
        // deviceInfoResponse then takes its default. The storage total is parsed from position 0
        // with the default-locale NumberFormat, which reads a leading number and stops at the
        // first character it cannot parse, so "64 GB" gives 64.0.
        val deviceInfoResponse = getOrNull(globalResponse.deviceInfoResponse)
        // A missing or unparseable total falls back to 0.0
        val storageInfo = Storage(deviceInfoResponse?.storageTotal?.let { getOrNull(it) }
            .orEmpty()
            .let { NumberFormat.getInstance(Locale.getDefault()).parse(it, ParsePosition(0))?.toDouble() } ?: 0.0)
        // Defaults to Inactive; its toString is upper-cased into NfcStatusType when the BlackBox
        // is built.
        val nfcState = deviceInfoResponse?.nfcStatus?.let { getOrNull(it) } ?: NfcState.Inactive
        val geolocationResponse = getOrNull(globalResponse.geolocationResponse)
        // Geolocation is kept only when latitude unwraps to a value; altitude, longitude and
        // accuracy may each still be null inside it.
        val geolocation = if (
            geolocationResponse != null && geolocationResponse.latitude?.let {
                getOrNull(it)
            } != null
        ) {
            GeolocationInfo(
                latitudeId = getOrNull(geolocationResponse.latitude),
                altitudeId = getOrNull(geolocationResponse.altitude),
                longitude = getOrNull(geolocationResponse.longitude),
                accuracy = getOrNull(geolocationResponse.accuracy)
            )
        } else {
            null
        }
        // Missing dimensions become empty strings, so the dimensions text is "1080 x 2400" when
        // both are known and " x " when both are absent.
        val width = deviceInfoResponse?.screenWidth?.let { getOrNull(it) }.orEmpty()
        val height = deviceInfoResponse?.screenHeight?.let { getOrNull(it) }.orEmpty()
        val screen = ScreenInfo(
            screenOrientationId = deviceInfo.display.getOrientation().toString(),
            screenDimensionsType = "$width x $height",
            screenBrightLevelPercentage = deviceInfoResponse?.screenBrightnessLevelPercent
                ?.let { getOrNull(it) } ?: 0
        )
        val renneMex = getOrNull(globalResponse.renneMexResponse)
        // From here on this local shadows the ServiceLocator property. The orientation read above
        // used the ServiceLocator, while the reads below use this unwrapped response.
        val deviceInfo = getOrNull(globalResponse.deviceInfoResponse)
        // Malware is flagged when any entry of the Frida or Magisk result map unwraps to true;
        // missing maps or failed entries count as not detected. Unsecured Wi-Fi is the negation of
        // isWifiSecured, and an unknown value is reported as false. The autofill flag is read
        // first and then removed inside also, so each write is reported once.
        val advancedThreatProtection = AlertsInfo(
            isRootJailbrokenActive = renneMex?.isRoot?.let { getOrNull(it) } ?: false,
            isDebugModeActive = renneMex?.isDebuggable?.let { getOrNull(it) } ?: false,
            isMalwareActive = renneMex?.isFridaCompleteDetected?.let {
                getOrNull(it)?.values?.any { getOrNull(it) == true } == true
            } == true || renneMex?.isMagiskCompleteDetected?.let {
                getOrNull(it)?.values?.any { getOrNull(it) == true } == true
            } == true,
            isDeveloperModeActive = renneMex?.isDeveloperModeEnabled?.let { getOrNull(it) } ?: false,
            isUnsecuredWifiActive = deviceInfo?.isWifiSecured?.let { getOrNull(it) }?.not() ?: false,
            isStoreCredentialsActive = mainStorage.getBoolean(
                key = "isAutofilled",
                targetStorage = StorageTarget.Local,
            ).also { mainStorage.remove(StorageTarget.Local, "isAutofilled") },
            isScreenLockActive = deviceInfo?.screenIsLocked?.let { getOrNull(it) } ?: false
        )
        // The arguments are positional, so their order must follow the PhoneInfo parameter order;
        // each unknown value becomes false.
        val phoneServices = PhoneInfo(
            deviceInfoResponse?.isBluetoothEnabled
                ?.let { getOrNull(it) } ?: false,
            deviceInfoResponse?.isMicrophonePresent
                ?.let { getOrNull(it) }
                ?: false,
            deviceInfoResponse?.isProxy?.let { getOrNull(it) } ?: false,
            deviceInfoResponse?.isAutomaticZone?.let { getOrNull(it) } ?: false,
            deviceInfoResponse?.isAutomaticDateAndTime?.let { getOrNull(it) } ?: false,
            deviceInfoResponse?.isGmsAvailable?.let { getOrNull(it)
            } ?: false
        )
        // These five strings feed only dalvikProperties, and each is empty when absent.
        val osVersion = deviceInfoResponse?.systemPropertiesOsVersion
            ?.let { getOrNull(it) }
            .orEmpty()
        val runtimeName = deviceInfoResponse?.systemPropertiesRuntimeName
            ?.let { getOrNull(it) }
            .orEmpty()
        val runtimeVersion = deviceInfoResponse?.systemPropertiesRuntimeVersion
            ?.let { getOrNull(it) }
            .orEmpty()
        val vmName = deviceInfoResponse?.systemPropertiesJavaVmName
            ?.let { getOrNull(it) }
            .orEmpty()
        val vmVersion = deviceInfoResponse?.systemPropertiesJavaVmVersion
            ?.let { getOrNull(it) }
            .orEmpty()
        // The language code keeps the part before the first hyphen, so "en-US" gives "en". A null
        // theme becomes "NULL" because toString on null yields "null". The percentages default to
        // 0.
        return BlackBox(
            nfcStatusType = NfcStatusType(nfcState.toString().uppercase()),
            geolocation = geolocation,
            storage = storageInfo,
            screen = screen,
            alerts = advancedThreatProtection,
            phoneParameters = phoneServices,
            mobileManufacturer = deviceInfoResponse?.manufacturer?.let { getOrNull(it) }.orEmpty(),
            mobileModel = deviceInfoResponse?.model?.let { getOrNull(it) }.orEmpty(),
            deviceConnectionDate = deviceInfoResponse?.currentDate?.let { getOrNull(it) }.orEmpty(),
            ipAddress = deviceInfoResponse?.networkIpAddressVersion4?.let { getOrNull(it) }
                .orEmpty(),
            operativeSystem = deviceInfoResponse?.systemPlatformName?.let { getOrNull(it) }
                .orEmpty(),
            platformApplication = deviceInfoResponse?.systemPlatformName
                ?.let { getOrNull(it) }
                .orEmpty(),
            appVersionNumber = deviceInfoResponse?.applicationVersionName
                ?.let { getOrNull(it) }
                .orEmpty(),
            dalvikProperties = "OS version: $osVersion Runtime: ${runtimeName}Runtime Version: ${runtimeVersion}Vm Name: ${vmName}Vm Version: $vmVersion",
            currentBatteryLevelPercentage = deviceInfoResponse?.batteryLevelPercent
                ?.let { getOrNull(it) }
                ?: 0,
            currentRamUsageLevelPercentage = deviceInfoResponse?.ramUsedPercent?.let { getOrNull(it) } ?: 0,
            currentSignalStrengthPercentage = deviceInfoResponse?.networkSignalStrength
                ?.let { getOrNull(it) }
                ?: 0,
            defaultLanguage = deviceInfoResponse?.languageCode
                ?.let { getOrNull(it) }
                ?.split("-")
                ?.firstOrNull().orEmpty(),
            currentThemeType = deviceInfoResponse?.systemCurrentTheme?.let { getOrNull(it) }
                .toString().uppercase(),
            timeZone = deviceInfoResponse?.currentTimeZone?.let { getOrNull(it) }.orEmpty(),
            currentTime = deviceInfoResponse?.currentTime?.let { getOrNull(it) }?.toString().orEmpty(),
            currentDate = deviceInfoResponse?.currentDateIso?.let { getOrNull(it) }.orEmpty()
        )
    }
}
