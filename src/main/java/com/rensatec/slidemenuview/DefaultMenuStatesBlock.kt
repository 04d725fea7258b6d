package com.rensatec.slidemenuview

import consent.config.VisibilityState as ItemState
import consent.config.StatusBuilder

/**
 * Item hidden with no user, disabled for a cached user and enabled once logged in.
 */
internal object DefaultMenuStatesBlock : (StatusBuilder) -> Unit {
    override fun invoke(statuses: StatusBuilder) = with(statuses) {
        noUserStatus = ItemState.HIDDEN
        cachedUserStatus = ItemState.DISABLED
        loggedUserStatus = ItemState.ENABLED
    }
}
