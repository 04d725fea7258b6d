/*
 * Passes a tapped message-card button and the current login data to the accesses handler.
 */
package landing.viewmodel

import tu.LandingViewModel
import app.landing3.LandingMessageCardButtonModel as ActionLink

internal suspend fun LandingViewModel.handleTap(
    tap: ActionLink
) {
    accessesHandler.onTapEntry(tap, currentLoginData())
}
