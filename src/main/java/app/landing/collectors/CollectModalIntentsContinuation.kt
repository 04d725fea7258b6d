package app.landing.collectors

import modal.changeuser.ChangeUserModalsView
import com.rensatec.glomohybrid.landing.presentation.LandingAction
import com.rensatec.glomohybrid.landing.presentation.LandingActivity
import kotlinx.coroutines.flow.debounce
import landing.LandingHost
import app.landing2.LandingLink

/**
 * Collects and handles modal events ([ChangeUserModalsView.Event]) emitted by the [ChangeUserModalsView].
 * Processes user actions within modals such as confirming a user change or opening a link.
 */
suspend fun LandingActivity.`collectModalIntents`() {
    val modals = changeUserModals.value
    // Debouncing by the animation duration means only the last of events arriving faster than that
    // is handled.
    modals.eventFlow.debounce(animationDuration).collect { event ->
        if (event == ChangeUserModalsView.Event.ConfirmChangeUser) {
            // The host is given this activity so the user change can act on it.
            val host = LandingHost()
            host.activity = this@collectModalIntents
            this@collectModalIntents.viewModel.reduce(LandingAction.PerformChangeUser(host))
        } else if (event is ChangeUserModalsView.Event.OpenExternalLink) {
            // External links from the modal are wrapped as not public, and sent with no extra
            // argument.
            val link = LandingLink(event.link, false)
            this@collectModalIntents.viewModel.reduce(LandingAction.OpenLink(link, null))
        }
    }
}
