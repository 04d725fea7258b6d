package settingsactions

import android.provider.Settings

/**
 * The settings screens that a page may open, by the lower-case name it gives, with the intent
 * action that opens each; read once through SettingsLauncher's lazy map.
 */
object SettingsActionsProvider : () -> Map<String, String> {
    override fun invoke(): Map<String, String> = mapOf(
        "settings" to Settings.ACTION_SETTINGS,
        "application_settings" to Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        "wifi_settings" to Settings.ACTION_WIFI_SETTINGS,
        "wireless_settings" to Settings.ACTION_WIRELESS_SETTINGS,
        "bluetooth_settings" to Settings.ACTION_BLUETOOTH_SETTINGS,
        "data_roaming_settings" to Settings.ACTION_DATA_ROAMING_SETTINGS,
        "location_source_settings" to Settings.ACTION_LOCATION_SOURCE_SETTINGS,
        "security_settings" to Settings.ACTION_SECURITY_SETTINGS,
        "date_settings" to Settings.ACTION_DATE_SETTINGS,
        "display_settings" to Settings.ACTION_DISPLAY_SETTINGS,
        "sound_settings" to Settings.ACTION_SOUND_SETTINGS,
        "locale_settings" to Settings.ACTION_LOCALE_SETTINGS,
        "notification_settings" to Settings.ACTION_APP_NOTIFICATION_SETTINGS,
        "nfcsharing" to Settings.ACTION_NFCSHARING_SETTINGS,
        "nfc_payment" to Settings.ACTION_NFC_PAYMENT_SETTINGS,
        "nfc_settings" to Settings.ACTION_NFC_SETTINGS,
    )
}
