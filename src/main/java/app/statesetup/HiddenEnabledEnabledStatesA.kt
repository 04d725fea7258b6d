/*
 * Fills a StatusBuilder so that the no-user status is HIDDEN while both the cached-user and
 * logged-user statuses are ENABLED.
 */
package app.statesetup

import consent.config.StatusBuilder
import consent.config.VisibilityState
import kotlin.jvm.internal.Lambda

object HiddenEnabledEnabledStatesA : Lambda<Unit>(1), (StatusBuilder) -> Unit {
    override fun invoke(builder: StatusBuilder) {
        builder.noUserStatus = VisibilityState.HIDDEN
        builder.cachedUserStatus = VisibilityState.ENABLED
        builder.loggedUserStatus = VisibilityState.ENABLED
    }
}
