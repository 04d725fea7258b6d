package landing.viewmodel

import items.ActionLink
import items.DeletedSectionItem

internal class HandleTapRouteCoroutine(
    private val viewModel: LandingViewModel,
    private val tapId: String,
    private val action: ActionLink,
    private val item: DeletedSectionItem,
) {
    /**
     * Sends the section tap to analytics with the current tracking info and login data; no
     * navigation happens here.
     */
    suspend operator fun invoke() {
        val trf = viewModel.landingState.trackingInfo
        val signal = viewModel.analyticsHandler
        val dialog = viewModel.loginData
        signal.trackSection(tapId, action, item, dialog, trf)
    }
}
