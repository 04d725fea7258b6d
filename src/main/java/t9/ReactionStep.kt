package t9

import channel.ChannelReactions

/** The steps of a page's reactions as the info screens' pages write them. */
interface ReactionStep {

    /** A step that acts on the reaction's component (the page's activity, a view model) with the payload. */
    interface ContextAction<C, P> : ChannelReactions.Handler<C, P> {
        fun perform(context: C, param: P)

        @Suppress("UNCHECKED_CAST")
        override fun handle(c: C?, p: P?) = perform(c as C, p as P)
    }
}
