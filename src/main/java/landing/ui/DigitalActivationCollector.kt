package landing.ui

import app.landing2.LandingLink
import com.rensatec.glomohybrid.landing.presentation.LandingAction

/**
 * Collects interaction events from the digital activation [MessageLinkView] of the header.
 *
 * Every event is turned into a [LandingAction.OpenLink] to the "digitalActivation" link
 * with the event id "register_user_clicked" and handed to the parent callback.
 *
 * @param view The header whose digital activation view is observed.
 * @param onEvent The function used to dispatch actions.
 */
internal suspend fun DigitalActivationCollector(view: LandingHeaderHolder, onEvent: (LandingAction) -> Unit) {

    // Link events
    view.binding.digitalActivation.viewModel.events.collect {
        // The event value is ignored. Every emission dispatches the same OpenLink action, and
        // collect suspends until the flow ends or the calling coroutine is cancelled.
        onEvent(
            LandingAction.OpenLink(
                link = LandingLink(route = "digitalActivation"),
                analyticsFlow = "register_user_clicked",
            )
        )
    }
}
