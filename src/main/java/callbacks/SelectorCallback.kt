package callbacks

import app.web.WebBridge
import channel.ChannelReactions

/**
 * The web screen's reaction to its activity's actions on the web controller (its [kind]):
 * 1, on resume, the web content gets the channels' values again.
 */
class SelectorCallback(val kind: Int) : ChannelReactions.Handler<Any?, Any?> {
    override fun handle(c: Any?, p: Any?) = when (kind) {
        1 -> (c as WebBridge).syncChannels()
        else -> throw IllegalArgumentException("No web controller reaction $kind")
    }
}
