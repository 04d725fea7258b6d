package landing.viewmodel

import tu.LandingViewModel
import cookies.AnalyticsEvent

internal class EcommerceLinkCoroutine(private val viewModel: LandingViewModel) {
    /**
     * Tags the ecommerce link event with the handler's view card data action before sending it
     * with tracking info.
     */
    operator fun invoke() {
        val source = viewModel.analyticsHandler
        val trf = viewModel.landingState.segment
        val anyStr = AnalyticsEvent.LANDING_ECOMMERCE_LINK
        anyStr.addParameter("linkName", source.viewCardDataAction)
        source.sendEvent(anyStr, trf)
    }
}
