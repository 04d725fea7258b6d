package session

import action.ActionKey

/** A component that reports the session gone inactive by its [ACTION]. */
interface InactiveSessionAction {
    companion object {
        @JvmField val ACTION = ActionKey<Any?>("inactive-session")
    }
}
