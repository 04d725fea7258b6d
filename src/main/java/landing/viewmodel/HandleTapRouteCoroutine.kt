/*
 * Records a tap on a message card. It hands the tap id, the optional action link, the card, the
 * current login data and the landing segment to the analytics handler's section tracking.
 */
package landing.viewmodel

import tu.LandingViewModel
import app.landing3.LandingMessageCardButtonModel as ActionLink
import app.landing3.LandingMessageCardModel

internal class HandleTapRouteCoroutine(
    private val viewModel: LandingViewModel,
    private val tapId: String,
    private val action: ActionLink?,
    private val item: LandingMessageCardModel,
) {
    suspend operator fun invoke() {
        val segment = viewModel.landingState.segment
        val analytics = viewModel.analyticsHandler
        val loginData = viewModel.currentLoginData()
        analytics.trackSection(tapId, action, item, loginData, segment)
    }
}
