/*
 * Sends the landing e-commerce link analytics event with the current landing segment and a
 * linkName parameter taken from the analytics handler.
 */
package landing.viewmodel

import tu.LandingViewModel
import cookies.AnalyticsEvent

internal class EcommerceLinkCoroutine(private val viewModel: LandingViewModel) {
    operator fun invoke() {
        val analytics = viewModel.analyticsHandler
        val segment = viewModel.landingState.segment
        val event = AnalyticsEvent.LANDING_ECOMMERCE_LINK
        event.addParameter("linkName", analytics.viewCardDataAction)
        analytics.sendEvent(event, segment)
    }
}
