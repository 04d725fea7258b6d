package settingsevents

import app.definitions.ChannelDefinition
import app.delegate.SwitchDelegate
import channel.ChannelKey

/** The web content's request for a settings dialog; the payload names its type under "type". */
object SettingsEvents {
    @JvmField val openSettings: ChannelKey<Any?> = ChannelDefinition("open_settings_dialog", null, SwitchDelegate(12), null, null)
}
