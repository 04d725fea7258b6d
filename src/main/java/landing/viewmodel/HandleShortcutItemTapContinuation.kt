/*
 * Hands a tapped shortcut item and the current login data to the accesses handler.
 */
package landing.viewmodel

import tu.LandingViewModel
import app.landing3.LandingShortcutItemModel

internal suspend fun LandingViewModel.handleShortcutItemTap(
    shortcutItem: LandingShortcutItemModel
) {
    accessesHandler.onTapItem(shortcutItem, currentLoginData())
}
