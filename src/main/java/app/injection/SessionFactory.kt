package app.injection

import app.di2.androidApplication
import app.navigate.NavigationFlowSource
import app.devicedata.DeviceInfo
import app.webapp.viewmodel.LandingSession
import app.webapp.viewmodel.PageTransition
import com.rensatec.glomohybrid.base.ScreenAnimation
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SessionFactory : (Scope, ParametersHolder) -> LandingSession {

    /**
     * Invoked for each resolution, so every caller gets a new session with its own DeviceInfo.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): LandingSession {
        // Throws MissingAndroidContextException when no Application is registered in the scope.
        val application = scope.androidApplication()
        val navigationFlowSource = scope.get<NavigationFlowSource>()
        // Both transitions fade in; "keyRecovery" is protected and "landing" is public.
        val pageTransitions = listOf(
            PageTransition.PROTECTED(
                target = "keyRecovery",
                animation = ScreenAnimation.FadeIn.FADE_IN,
            ),
            PageTransition.PUBLIC(
                target = "landing",
                animation = ScreenAnimation.FadeIn.FADE_IN,
            ),
        )
        val deviceInfo = DeviceInfo()

        return LandingSession(
            application = application,
            navigationFlowSource = navigationFlowSource,
            pageTransitions = pageTransitions,
            deviceInfo = deviceInfo,
        )
    }
    companion object {
        /**
         * Shared stateless instance, so the module definition can reuse it without allocating.
         */
        val instance = SessionFactory()
    }
}
