package channel

/** What a channel does with its messages: the reactions that receive a component and the payload. */
interface ChannelReactions {

    /** Reacts to a channel's message with the component that the channel is bound to. */
    interface Reaction<C, P> {
        fun onReaction(component: C, data: P)
    }

    /** Handles a channel's message; the component and the payload may be absent. */
    interface Handler<C, P> {
        fun handle(c: C?, p: P?)
    }
}
