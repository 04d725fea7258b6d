/*
 * Visibility preset: hidden with no user, disabled for a cached user, enabled when logged in.
 * These are the same values DefaultMenuStatesBlock sets.
 */
package com.rensatec.slidemenuview

import consent.config.VisibilityState
import consent.config.StatusBuilder

internal object SecondaryMenuStatesBlock : (StatusBuilder) -> Unit {
    override fun invoke(statuses: StatusBuilder) = with(statuses) {
        noUserStatus = VisibilityState.HIDDEN
        cachedUserStatus = VisibilityState.DISABLED
        loggedUserStatus = VisibilityState.ENABLED
    }
}
