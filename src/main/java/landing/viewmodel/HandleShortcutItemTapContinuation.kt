package landing.viewmodel

import items.LinkMessage

internal suspend fun LandingViewModel.handleShortcutItemTap(
    shortcutItem: LinkMessage
) {
    // Login data is read at tap time, not cached.
    accessesHandler.onTapItem(shortcutItem, getLoginData())
}
