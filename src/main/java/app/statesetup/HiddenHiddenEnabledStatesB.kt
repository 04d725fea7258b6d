/*
 * Assigns HIDDEN to the no-user and cached-user statuses and ENABLED to the logged-user status,
 * the same assignments as HiddenHiddenEnabledStatesA.
 */
package app.statesetup

import consent.config.StatusBuilder
import consent.config.VisibilityState
import kotlin.jvm.internal.Lambda

object HiddenHiddenEnabledStatesB : Lambda<Unit>(1), (StatusBuilder) -> Unit {
    override fun invoke(builder: StatusBuilder) {
        builder.noUserStatus = VisibilityState.HIDDEN
        builder.cachedUserStatus = VisibilityState.HIDDEN
        builder.loggedUserStatus = VisibilityState.ENABLED
    }
}
