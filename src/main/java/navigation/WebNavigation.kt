/*
 * Navigation targets for web screens; OpenWeb carries a route defaulting to onBoarding, the others
 * an optional Bundle.
 */
package navigation

import android.os.Bundle

sealed class WebNavigation {
    data class OpenWeb(
        val route: String = "onBoarding"
    ) : WebNavigation()

    data class OpenExternalWeb(
        val bundle: Bundle? = null
    ) : WebNavigation()

    data class OpenWebApp(
        val bundle: Bundle? = null
    ) : WebNavigation()
}
