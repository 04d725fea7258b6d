package events

import channel.ChannelReactions

/** The reactions of the web screen's controller and pages, under the names their files give them. */
interface EventHandler {

    /**
     * A page reaction that gets the component it acts on ([msg]) and the channel's payload
     * ([result]); it is the page builder's [ChannelReactions.Handler].
     */
    interface Reaction<C, P> : ChannelReactions.Handler<C, P> {
        fun react(msg: C, result: P)

        @Suppress("UNCHECKED_CAST")
        override fun handle(c: C?, p: P?) = react(c as C, p as P)
    }
}
