/*
 * Fills a StatusBuilder with DISABLED for the no-user status and ENABLED for both the cached-user
 * and logged-user statuses.
 */
package app.statesetup

import consent.config.StatusBuilder
import consent.config.VisibilityState
import kotlin.jvm.internal.Lambda

object DisabledEnabledEnabledStatesA : Lambda<Unit>(1), (StatusBuilder) -> Unit {
    override fun invoke(builder: StatusBuilder) {
        builder.noUserStatus = VisibilityState.DISABLED
        builder.cachedUserStatus = VisibilityState.ENABLED
        builder.loggedUserStatus = VisibilityState.ENABLED
    }
}
