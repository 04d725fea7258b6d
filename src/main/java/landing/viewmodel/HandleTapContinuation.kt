package landing.viewmodel

import items.ActionLink

internal suspend fun LandingViewModel.handleTap(
    tap: ActionLink
) {
    // Login data is read at tap time, not cached.
    accessesHandler.onTapEntry(tap, getLoginData())
}
