/*
 * Navigation effects: show a deeplink modal, move to a native route, or open the dialer with a
 * phone number.
 */
package navigation2

import app.landing.viewmodel.Route
import app.update.DeeplinkPayload

sealed class IxleNiaEffect {
    data class ShowModal(val modal: DeeplinkPayload) : IxleNiaEffect()
    data class NativeNavigation(val route: Route) : IxleNiaEffect()
    data class OpenDialer(val phone: String) : IxleNiaEffect()
}
