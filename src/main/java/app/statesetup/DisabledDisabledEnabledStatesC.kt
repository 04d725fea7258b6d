/*
 * Assigns DISABLED to the builder's no-user and cached-user statuses and ENABLED to its
 * logged-user status, matching variants A and B.
 */
package app.statesetup

import consent.config.StatusBuilder
import consent.config.VisibilityState
import kotlin.jvm.internal.Lambda

object DisabledDisabledEnabledStatesC : Lambda<Unit>(1), (StatusBuilder) -> Unit {
    override fun invoke(builder: StatusBuilder) {
        builder.noUserStatus = VisibilityState.DISABLED
        builder.cachedUserStatus = VisibilityState.DISABLED
        builder.loggedUserStatus = VisibilityState.ENABLED
    }
}
