package settingsevents

import channel.ChannelKey

/** The web content's request for a settings dialog; the payload names its type. */
object SettingsEvents {
    @JvmField val openSettings = ChannelKey<Any?>("open_settings_dialog")
}
