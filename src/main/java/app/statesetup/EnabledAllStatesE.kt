/*
 * Marks the no-user, cached-user and logged-user statuses ENABLED, so the builder ends in the same
 * state as every other EnabledAllStates object.
 */
package app.statesetup

import consent.config.StatusBuilder
import consent.config.VisibilityState
import kotlin.jvm.internal.Lambda

object EnabledAllStatesE : Lambda<Unit>(1), (StatusBuilder) -> Unit {
    override fun invoke(builder: StatusBuilder) {
        builder.noUserStatus = VisibilityState.ENABLED
        builder.cachedUserStatus = VisibilityState.ENABLED
        builder.loggedUserStatus = VisibilityState.ENABLED
    }
}
