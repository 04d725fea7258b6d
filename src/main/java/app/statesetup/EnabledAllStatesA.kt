/*
 * Marks all three statuses on the given StatusBuilder (no user, cached user and logged user) as
 * ENABLED in one call.
 */
package app.statesetup

import consent.config.StatusBuilder
import consent.config.VisibilityState
import kotlin.jvm.internal.Lambda

object EnabledAllStatesA : Lambda<Unit>(1), (StatusBuilder) -> Unit {
    override fun invoke(builder: StatusBuilder) {
        builder.noUserStatus = VisibilityState.ENABLED
        builder.cachedUserStatus = VisibilityState.ENABLED
        builder.loggedUserStatus = VisibilityState.ENABLED
    }
}
