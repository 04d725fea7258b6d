package settings

import com.rensatec.glomohybrid.ixlenia.R
import com.rensatec.glomohybrid.ixlenia.view.dialog.SettingsDialogType

/** The settings dialogs the web content asks for, by name: "location" or the app's settings. */
object SettingsDialogTypes {
    const val LOCATION = "location"

    fun fromName(name: String): SettingsDialogType = if (name == LOCATION) {
        SettingsDialogType(R.string.location_permission, R.string.location_permission_explication,
            R.string.settings_dialog_open, R.string.settings_dialog_cancel)
    } else {
        SettingsDialogType(R.string.settings_dialog_app_title, R.string.settings_dialog_app_message,
            R.string.settings_dialog_open, R.string.settings_dialog_cancel)
    }
}
