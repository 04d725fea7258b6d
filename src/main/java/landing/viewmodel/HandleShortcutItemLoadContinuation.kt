package landing.viewmodel

import items.LinkMessage

internal suspend fun LandingViewModel.handleShortcutItemLoad(
    item: LinkMessage
) {
    // Login data and segment are read at call time for each tracked load.
    analyticsHandler.trackShortcutLink(
        item,
        getLoginData(),
        landingState.userSegment
    )
}
