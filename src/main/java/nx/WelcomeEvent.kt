package nx

import android.os.Bundle
import app.router2.Route
import app.landing.viewmodel.Route as PageRoute

/**
 * What the welcome screen is told to do: a deeplink came in, a sign-on or sign-out navigation
 * (from the accesses handler), a screen to open, or the screen's secondary action.
 */
abstract class WelcomeEvent {

    object DeeplinkReceived : WelcomeEvent()

    enum class NavigationEventType { OPEN_APP, SIGN_ON, SIGN_OUT }

    class Navigation(val type: NavigationEventType, val route: Route? = null) : WelcomeEvent()

    class Navigate(val target: Route, val bundle: Bundle? = null, val page: PageRoute? = null) : WelcomeEvent() {

        /** The kinds of the screen's own navigations: a web page, an outside web page, the web app. */
        enum class Type(val target: Route) {
            OPEN_WEB(Route.WebViewRoute),
            OPEN_EXTERNAL_WEB(Route.WebViewRoute),
            OPEN_WEB_APP(Route.WebAppRoute),
        }

        /** A navigation of [type] (the register button's is OPEN_WEB_APP), with the web [route] it names. */
        constructor(type: Type, route: PageRoute? = null, bundle: Bundle? = null) : this(type.target, bundle, route)
    }

    object Action : WelcomeEvent()
}
