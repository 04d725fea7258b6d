/*
 * Fills a StatusBuilder so that the no-user and cached-user statuses are DISABLED, while the
 * logged-user status is ENABLED.
 */
package app.statesetup

import consent.config.StatusBuilder
import consent.config.VisibilityState
import kotlin.jvm.internal.Lambda

object DisabledDisabledEnabledStatesA : Lambda<Unit>(1), (StatusBuilder) -> Unit {
    override fun invoke(builder: StatusBuilder) {
        builder.noUserStatus = VisibilityState.DISABLED
        builder.cachedUserStatus = VisibilityState.DISABLED
        builder.loggedUserStatus = VisibilityState.ENABLED
    }
}
