package callbacks

import app.webchannel.WebChannel
import channel.ChannelReactions
import settingsevents.SettingsEvents

/**
 * The web screen's reaction on the web dispatcher (its [kind]): 2, the settings dialog the web
 * content asked for was declined; the web content gets its type back on the request's channel.
 */
class SelectorHandler(val kind: Int) : ChannelReactions.Handler<Any?, Any?> {
    override fun handle(c: Any?, p: Any?) = when (kind) {
        2 -> (c as WebChannel).post(p, SettingsEvents.openSettings.name)
        else -> throw IllegalArgumentException("No web dispatcher reaction $kind")
    }
}
