/*
 * Reports a shortcut item to analytics together with the current login data and landing segment.
 */
package landing.viewmodel

import tu.LandingViewModel
import app.landing3.LandingShortcutItemModel

internal suspend fun LandingViewModel.handleShortcutItemLoad(
    item: LandingShortcutItemModel
) {
    analyticsHandler.trackShortcutLink(
        item,
        currentLoginData(),
        landingState.segment
    )
}
