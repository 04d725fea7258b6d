package settingsdialog

import action.ActionKey
import component.ComponentContext

import settings.SettingsDialogManager
import settings.SettingsDialogTypes

/**
 * The web screen's settings dialog component ("settings-dialog-component"): it reports (to the
 * page, as the host's components do) the dialog's choice: the app's or the location settings to
 * open, or the choice sent to the web.
 */
class SettingsDialogComponent : ComponentContext(), SettingsDialogManager {
    override val id = "settings-dialog-component"

    override fun onOpenSettings(type: String) =
        dispatcher.dispatch(id, if (type == SettingsDialogTypes.LOCATION) LOCATION_SETTINGS_EVENT else APP_SETTINGS_EVENT, null)

    override fun onDeclined(type: String) = dispatcher.dispatch(id, WEB_DISPATCH_EVENT, type)

    companion object {
        @JvmField val APP_SETTINGS_EVENT = ActionKey<Void?>("open-app-settings")
        @JvmField val LOCATION_SETTINGS_EVENT = ActionKey<Void?>("open-location-settings")
        @JvmField val WEB_DISPATCH_EVENT = ActionKey<String>("settings-dialog-declined")
    }
}
