package com.rensatec.slidemenuview

import consent.config.VisibilityState as ItemState
import consent.config.StatusBuilder

/**
 * Same state values as DefaultMenuStatesBlock; kept as its own object so either can change alone.
 */
internal object SecondaryMenuStatesBlock : (StatusBuilder) -> Unit {
    override fun invoke(statuses: StatusBuilder) = with(statuses) {
        noUserStatus = ItemState.HIDDEN
        cachedUserStatus = ItemState.DISABLED
        loggedUserStatus = ItemState.ENABLED
    }
}
