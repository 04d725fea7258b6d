package settings

/** The component that the web screen's settings dialog reports its buttons to. */
interface SettingsDialogManager {
    /** The positive button: the app's or the location settings, as [type] names them. */
    fun onOpenSettings(type: String)

    /** The negative button: the web content is told the settings stay closed. */
    fun onDeclined(type: String)
}
