package com.rensatec.glomohybrid.landing.presentation

import app.landing.viewmodel.Route
import app.landing2.LandingNavigationPayload

/** What the landing's navigation router takes: where a navigation goes and how. */
object LandingModels {

    /**
     * A navigation of the landing screen: its [destination], the [route], whether it [replace]s
     * the screens below it and the [payload] the next screen gets.
     */
    data class LandingNavigation(
        val destination: LandingDestination,
        val route: Route,
        val replace: Boolean = false,
        val payload: LandingNavigationPayload? = null,
    ) {
        enum class LandingDestination { APP, WEB, IN_APP_WEB, SHARE, PHONE, STORE, DEEP_LINK }
    }
}
