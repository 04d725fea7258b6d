/*
 * Fills a StatusBuilder with HIDDEN for the no-user status and with the constructor's state for
 * both the cached-user and logged-user statuses.
 */
package app.statesetup

import consent.config.StatusBuilder
import consent.config.VisibilityState
import kotlin.jvm.internal.Lambda

class ParameterizedStatesSetter(private val state: VisibilityState) : Lambda<Unit>(1), (StatusBuilder) -> Unit {
    override fun invoke(builder: StatusBuilder) {
        builder.noUserStatus = VisibilityState.HIDDEN
        builder.cachedUserStatus = state
        builder.loggedUserStatus = state
    }
}
