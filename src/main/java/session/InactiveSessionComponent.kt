package session

import component.ComponentContext

/**
 * The web screen's inactive-session component ("inactive-session"): when the web content reports
 * an inactive session, it reports it as [SESSION_VIEW_MODEL], which the page maps onto the
 * session-state channel.
 */
class InactiveSessionComponent : ComponentContext(), InactiveSessionAction {
    override val id = "inactive-session"

    companion object {
        @JvmField val SESSION_VIEW_MODEL = InactiveSessionAction.ACTION
    }
}
