/*
 * Visibility preset that hides the entry both with no user and for a cached user, enabling it only
 * when logged in.
 */
package com.rensatec.slidemenuview

import consent.config.VisibilityState
import consent.config.StatusBuilder

internal object HiddenEnabledMenuStatesBlock : (StatusBuilder) -> Unit {
    override fun invoke(statuses: StatusBuilder) = with(statuses) {
        noUserStatus = VisibilityState.HIDDEN
        cachedUserStatus = VisibilityState.HIDDEN
        loggedUserStatus = VisibilityState.ENABLED
    }
}
