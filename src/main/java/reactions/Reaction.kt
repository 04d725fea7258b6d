package reactions

import channel.ChannelReactions

/** The web-ready page's reaction forms. */
interface Reaction {
    /** A reaction that gets the component it acts on ([tag]) and the message, as a page's reaction handler. */
    interface EventListener : ChannelReactions.Handler<Any?, Any?> {
        fun onEvent(tag: Any?, arg: Any?)

        override fun handle(c: Any?, p: Any?) = onEvent(c, p)
    }
}
