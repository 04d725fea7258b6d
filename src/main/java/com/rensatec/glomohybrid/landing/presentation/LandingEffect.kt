package com.rensatec.glomohybrid.landing.presentation

import app.landing.viewmodel.Route
import app.landing2.LandingInAppUpdate
import app.update.DeeplinkPayload
import landing.sections.model.LandingSection
import snackbar.SnackbarState

/**
 * A one-time event of the landing for its screen: where to go and how, an app route to open first
 * (an external app), the in-app update to start, or nothing to do.
 */
sealed class LandingEffect {
    data class Navigate(
        val type: Type,
        val route: Route,
        val payload: Any? = null,
        val flags: Int? = null,
    ) : LandingEffect() {
        enum class Type { WEB, WEBAPP, NATIVE, CUSTOM, EXTERNAL_APP, EXTERNAL_WEB_LINK, MARKET, DIALER }
    }

    data class OpenRoute(val route: String) : LandingEffect()

    data class InAppUpdate(val data: LandingInAppUpdate) : LandingEffect()

    /** A section the user closed, for the screen to take away. */
    data class RemoveSection(val section: LandingSection) : LandingEffect()

    /** A snackbar for the screen to show (its collector hands [message] to BaseActivity.showSnackbar). */
    data class ShowSnackbar(val message: SnackbarState) : LandingEffect()

    /** The change-user modal for the screen to open, with the payload it shows (none: the plain modal). */
    data class ShowModal(val modal: DeeplinkPayload?) : LandingEffect()

    data object None : LandingEffect()
}
