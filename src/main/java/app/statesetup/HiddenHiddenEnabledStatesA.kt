/*
 * Sets the no-user and cached-user statuses to HIDDEN and leaves only the logged-user status
 * ENABLED on the given builder.
 */
package app.statesetup

import consent.config.StatusBuilder
import consent.config.VisibilityState
import kotlin.jvm.internal.Lambda

object HiddenHiddenEnabledStatesA : Lambda<Unit>(1), (StatusBuilder) -> Unit {
    override fun invoke(builder: StatusBuilder) {
        builder.noUserStatus = VisibilityState.HIDDEN
        builder.cachedUserStatus = VisibilityState.HIDDEN
        builder.loggedUserStatus = VisibilityState.ENABLED
    }
}
