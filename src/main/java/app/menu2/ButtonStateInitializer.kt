package app.menu2

import consent.config.VisibilityState as ConsentStatus
import consent.config.StatusBuilder

/**
 * Shows the button only for a logged-in user; with no user or a cached user it stays hidden.
 */
object ButtonStateInitializer : (StatusBuilder) -> Unit {
    override fun invoke(states: StatusBuilder) {
        states.noUserStatus = ConsentStatus.HIDDEN
        states.cachedUserStatus = ConsentStatus.HIDDEN
        states.loggedUserStatus = ConsentStatus.ENABLED
    }
}
