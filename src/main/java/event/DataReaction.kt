package event

/** The slide menu's page reactions: each gets the component it acts on and the channel's payload. */
interface DataReaction {
    interface Handler<C, P> {
        fun handle(component: C, payload: P)
    }
}
