package com.rensatec.glomohybrid.landing.presentation

import app.landing.viewmodel.Route
import app.landing2.LandingInAppUpdate
import app.update.DeeplinkPayload
import landing.sections.model.LandingSection
import snackbar.SnackbarState

/**
 * A one-time event of the landing for its screen: where to go and how, an app route to open first
 * (an external app), the in-app update to start, or the enterprise login to ask for.
 */
sealed class LandingEffect {
    /** What the screen hands to its landing controller (runExternalEvent): a navigation or an in-app update. */
    sealed class ExternalEvent : LandingEffect()

    data class Navigate(
        val type: Type,
        val route: Route,
        val payload: Any? = null,
        val flags: Int? = null,
    ) : ExternalEvent() {
        enum class Type { WEB, WEBAPP, NATIVE, CUSTOM, EXTERNAL_APP, EXTERNAL_WEB_LINK, MARKET, DIALER }
    }

    data class OpenRoute(val route: String) : LandingEffect()

    /** A page to open in the app's web screen (the presenter's openWebView). */
    data class OpenWebView(val route: Route) : LandingEffect()

    data class InAppUpdate(val data: LandingInAppUpdate) : ExternalEvent()

    /** A section the user closed, for the screen to take away. */
    data class RemoveSection(val section: LandingSection) : LandingEffect()

    /** A snackbar for the screen to show (its collector hands [message] to BaseActivity.showSnackbar). */
    data class ShowSnackbar(val message: SnackbarState) : LandingEffect()

    /** The change-user modal for the screen to open, with the payload it shows (none: the plain modal). */
    data class ShowModal(val modal: DeeplinkPayload?) : LandingEffect()

    /** A tap on an enterprise account's deep link: the screen asks the view model for the enterprise login. */
    data object RequestEnterpriseLogin : LandingEffect()
}
