package nx

import android.os.Bundle
import app.router2.Route

/**
 * What the welcome screen is told to do: a deeplink came in, a sign-on or sign-out navigation
 * (from the accesses handler), a screen to open, or the screen's secondary action.
 */
abstract class WelcomeEvent {

    object DeeplinkReceived : WelcomeEvent()

    enum class NavigationEventType { OPEN_APP, SIGN_ON, SIGN_OUT }

    class Navigation(val type: NavigationEventType, val route: Route? = null) : WelcomeEvent()

    class Navigate(val target: Route, val bundle: Bundle? = null) : WelcomeEvent()

    object Action : WelcomeEvent()
}
