/*
 * Visibility preset for a StatusBuilder: hidden with no user, disabled for a cached user, and
 * enabled once a user is logged in.
 */
package com.rensatec.slidemenuview

import consent.config.VisibilityState
import consent.config.StatusBuilder

internal object DefaultMenuStatesBlock : (StatusBuilder) -> Unit {
    override fun invoke(statuses: StatusBuilder) = with(statuses) {
        noUserStatus = VisibilityState.HIDDEN
        cachedUserStatus = VisibilityState.DISABLED
        loggedUserStatus = VisibilityState.ENABLED
    }
}
