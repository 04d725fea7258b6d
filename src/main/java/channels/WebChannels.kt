package channels

import app.definitions.ChannelDefinition
import app.dispatch2.SwitchDispatcher

/** Channels that the native web screen writes to its pages. */
object WebChannels {
    /** Whether the slide menu holds something new; its transformer wraps the flag as {"whatsNew": flag}. */
    val whatsNewChannel = ChannelDefinition("whats_new", SwitchDispatcher(0))
}
