package landing.viewmodel

import tu.LandingViewModel
import app.landing3.LandingShortcutItemModel as LinkMessage

internal suspend fun LandingViewModel.handleShortcutItemTap(
    shortcutItem: LinkMessage
) {
    // Login data is read at tap time, not cached.
    accessesHandler.onTapItem(shortcutItem, currentLoginData())
}
