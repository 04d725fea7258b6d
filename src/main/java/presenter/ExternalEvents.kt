package presenter

import app.landing2.LandingNavigationPayload
import com.rensatec.glomohybrid.landing.presentation.LandingActivity
import com.rensatec.glomohybrid.landing.presentation.LandingEffect
import com.rensatec.glomohybrid.landing.presentation.LandingEffect.Navigate.Type
import com.rensatec.glomohybrid.landing.presentation.LandingModels.LandingNavigation
import com.rensatec.glomohybrid.landing.presentation.LandingModels.LandingNavigation.LandingDestination
import landing.router.LandingInAppUpdatesRouter
import landing.router.UpdateCoroutine

/**
 * Runs a landing event on the screen's landing controller: an in-app update through its update
 * manager (the store when it can't start), a navigation through its navigation router, the
 * navigation's type read as the router's destination.
 */
suspend fun runExternalEvent(
    effect: LandingEffect.ExternalEvent,
    controller: LandingInAppUpdatesRouter,
    activity: LandingActivity,
) {
    when (effect) {
        is LandingEffect.InAppUpdate -> UpdateCoroutine(controller, effect, controller, activity).update()
        is LandingEffect.Navigate -> controller.navigationRouter.navigate(
            activity,
            LandingNavigation(
                destination = destinationOf(effect.type),
                route = effect.route,
                payload = effect.payload?.let { it as? LandingNavigationPayload ?: LandingNavigationPayload(it) },
            )
        )
    }
}

private fun destinationOf(type: Type): LandingDestination = when (type) {
    Type.WEB -> LandingDestination.WEB
    Type.NATIVE, Type.WEBAPP, Type.CUSTOM -> LandingDestination.APP
    Type.EXTERNAL_APP -> LandingDestination.DEEP_LINK
    Type.EXTERNAL_WEB_LINK -> LandingDestination.SHARE
    Type.MARKET -> LandingDestination.STORE
    Type.DIALER -> LandingDestination.PHONE
}
