package settings3

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.nfc.NfcAdapter
import com.rensatec.nativesettings.command.exception.NotSupportedSettingException
import settingsactions.SettingsActionsProvider
import java.util.Locale

object SettingsLauncher {

    @Throws(NotSupportedSettingException::class)
    fun openSetting(activity: Activity, setting: String) {
        // Maps lower-case setting names to the intent actions that open them
        val info by lazy(SettingsActionsProvider)
        // An empty name is rejected before any lookup, with an unchecked exception.
        if(setting.isEmpty()) {
            throw IllegalArgumentException()
        }
        val hasNfc = NfcAdapter.getDefaultAdapter(activity) != null
        // The NFC check compares the lower-cased name, so any spelling is rejected on
        // devices without an NFC adapter.
        if (setting.lowercase(Locale.getDefault()) in listOf("nfcsharing", "nfc_payment", "nfc_settings") && !hasNfc) {
            throw NotSupportedSettingException()
        } else try {
            // Any failure here, including an unknown name or no activity to handle the intent, is
            // rethrown as NotSupportedSettingException.
            val intent = Intent(info[setting.lowercase(Locale.getDefault())])
            // The app details screen needs a package URI naming this app.
            if(setting.lowercase(Locale.getDefault()) == "application_settings") {
                intent.data = Uri.fromParts("package", activity.packageName, null)
            }
            activity.startActivity(intent)
        } catch (e: Throwable) {
            throw NotSupportedSettingException()
        }
    }

}
