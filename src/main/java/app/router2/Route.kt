/*
 * Defines screen destinations as singletons, each pairing a route string with a page transition.
 * Because the class is open, other singletons such as WelcomeRoute can reuse a route string.
 * WelcomeRoute has the same string and transition as WelcomeVideoRoute but is a distinct object,
 * so an identity check tells them apart.
 */
package app.router2

import com.rensatec.glomohybrid.base.PageTransition

open class Route(val route: String, val animation: PageTransition) {

    object LandingRoute : Route(
        route = "landing",
        animation = PageTransition.FadeIn.FADE_IN,
    )

    object WelcomeVideoRoute : Route(
        route = "welcome-video",
        animation = PageTransition.FadeIn.FADE_IN,
    )

    object WebAppRoute : Route(
        route = "webapp",
        animation = PageTransition.NoTransition.NO_TRANSITION,
    )

    object IxleNiaRoute : Route(
        route = "ixlenia",
        animation = PageTransition.NoTransition.NO_TRANSITION,
    )

    object WebViewRoute :
        Route(
            route = "webview",
            animation = PageTransition.NoTransition.NO_TRANSITION,
        )

    object WebViewErrorRoute: Route(
        route = "webview-error",
        animation = PageTransition.FadeIn.FADE_IN,
    )

    object WebViewForceUpdateRoute: Route(
        route = "webview-force-update",
        animation = PageTransition.FadeIn.FADE_IN,
    )


}
