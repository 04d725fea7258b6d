/*
 * Sets only the no-user status to DISABLED and both the cached-user and logged-user statuses to
 * ENABLED, as DisabledEnabledEnabledStatesA does.
 */
package app.statesetup

import consent.config.StatusBuilder
import consent.config.VisibilityState
import kotlin.jvm.internal.Lambda

object DisabledEnabledEnabledStatesB : Lambda<Unit>(1), (StatusBuilder) -> Unit {
    override fun invoke(builder: StatusBuilder) {
        builder.noUserStatus = VisibilityState.DISABLED
        builder.cachedUserStatus = VisibilityState.ENABLED
        builder.loggedUserStatus = VisibilityState.ENABLED
    }
}
