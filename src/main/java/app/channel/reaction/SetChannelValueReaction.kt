package app.channel.reaction

import channel.ChannelReactions
import shortcut.ShortcutState

/**
 * Sets the receiver's boolean flag to "value"
 */
class SetChannelValueReaction<C, P>(private val value: Boolean) :
    ChannelReactions.Handler<C, P> {
    override fun handle(
        c: C?,
        p: P?
    ) {
        // The receiver must be a ShortcutState; the payload is ignored.
        val state = c as ShortcutState
        state.value = value
    }
}
