/*
 * Bundles one snapshot of device and app state as a value object: nested storage, NFC, screen,
 * alert and phone details, plus flat strings and integer percentages. Geolocation is the only
 * property that may be null. The generated equals, hashCode and copy cover all twenty-two
 * constructor properties. The written-out toString adds a browser entry that is not a property.
 */
package app.security.model

/**
 * Percentages, times and dates are stored as given: this class neither checks ranges nor parses
 * the time, date or time zone strings.
 */
data class BlackBox(
    val storage: Storage,
    val nfcStatusType: NfcStatusType,
    val geolocation: GeolocationInfo?,
    val screen: ScreenInfo,
    val alerts: AlertsInfo,
    val phoneParameters: PhoneInfo,
    val mobileManufacturer: String,
    val mobileModel: String,
    val deviceConnectionDate: String,
    val ipAddress: String,
    val operativeSystem: String,
    val platformApplication: String,
    val appVersionNumber: String,
    val dalvikProperties: String,
    val currentBatteryLevelPercentage: Int,
    val currentRamUsageLevelPercentage: Int,
    val currentSignalStrengthPercentage: Int,
    val defaultLanguage: String,
    val currentThemeType: String,
    val timeZone: String,
    val currentTime: String,
    val currentDate: String
) {

    // The browser entry is always reported as empty.
    override fun toString(): String =
        "BlackBox(browser=null, storage=$storage, nfcStatusType=$nfcStatusType, geolocation=$geolocation, " +
            "screen=$screen, alerts=$alerts, phoneParameters=$phoneParameters, " +
            "mobileManufacturer=$mobileManufacturer, mobileModel=$mobileModel, " +
            "deviceConnectionDate=$deviceConnectionDate, ipAddress=$ipAddress, operativeSystem=$operativeSystem, " +
            "platformApplication=$platformApplication, appVersionNumber=$appVersionNumber, " +
            "dalvikProperties=$dalvikProperties, currentBatteryLevelPercentage=$currentBatteryLevelPercentage, " +
            "currentRamUsageLevelPercentage=$currentRamUsageLevelPercentage, " +
            "currentSignalStrengthPercentage=$currentSignalStrengthPercentage, defaultLanguage=$defaultLanguage, " +
            "currentThemeType=$currentThemeType, timeZone=$timeZone, currentTime=$currentTime, " +
            "currentDate=$currentDate)"
}
