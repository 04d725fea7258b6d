/*
 * Sets a StatusBuilder's visibility: hidden when there is no user or a cached user, enabled for a
 * logged user.
 */
package app.menu2

import consent.config.VisibilityState
import consent.config.StatusBuilder

object ButtonStateInitializer : (StatusBuilder) -> Unit {
    override fun invoke(states: StatusBuilder) {
        states.noUserStatus = VisibilityState.HIDDEN
        states.cachedUserStatus = VisibilityState.HIDDEN
        states.loggedUserStatus = VisibilityState.ENABLED
    }
}
