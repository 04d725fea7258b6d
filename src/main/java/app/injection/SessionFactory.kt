/*
 * Builds a LandingSession for Koin from the injection scope. The Application and a
 * NavigationFlowSource are resolved from the scope, while the route transitions list and a
 * DeviceInfo are created anew on each call. Resolution failures surface as exceptions from these
 * lookups.
 */
package app.injection

import app.di2.androidApplication
import app.navigate.NavigationFlowSource
import app.devicedata.DeviceInfo
import app.webapp.viewmodel.LandingSession
import app.webapp.viewmodel.PageTransition
import com.rensatec.glomohybrid.base.PageTransition as ScreenAnimation
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SessionFactory : (Scope, ParametersHolder) -> LandingSession {

    override fun invoke(scope: Scope, params: ParametersHolder): LandingSession {
        // Throws MissingAndroidContextException when the scope cannot resolve an Application, such
        // as the one AppModule registers.
        val application = scope.androidApplication()
        val navigationFlowSource = scope.get<NavigationFlowSource>()
        // Both transitions fade in; "keyRecovery" (protected) goes through the web content's
        // navigation, "landing" (public) is the native landing screen.
        val pageTransitions = listOf(
            PageTransition.CellsRoute(
                name = "keyRecovery",
                target = ScreenAnimation.FadeIn.FADE_IN,
            ),
            PageTransition.NativeRoute(
                name = "landing",
                target = ScreenAnimation.FadeIn.FADE_IN,
            ),
        )
        // Each session gets its own DeviceInfo, which serves as its access-navigation handler.
        val deviceInfo = DeviceInfo()

        return LandingSession(
            app = application,
            navigateDispatcher = navigationFlowSource,
            routes = pageTransitions,
            navToAccessHandler = deviceInfo,
        )
    }
    companion object {
        val instance = SessionFactory()
    }
}
