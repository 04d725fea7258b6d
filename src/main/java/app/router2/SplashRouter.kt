/*
 * Picks and opens the first screen after launch on the main thread. An activity without a package
 * name goes to the WebView error screen, a required WebView update goes to the force update
 * screen, and otherwise the route comes from computeDestination. navigateOnMain sets fromDeeplink
 * from the intent extras before it calls computeDestination, which reads that field, so this order
 * must stay.
 */
package app.router2

import android.app.Activity
import android.os.Bundle
import app.detection2.WebViewVersionUseCase
import app.landing.viewmodel.Router
import app.user.UserDataRepository
import app.util4.hasPackageName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class SplashRouter(
  private val webViewVersionUseCase: WebViewVersionUseCase,
  private val getRememberedUserUseCase: UserDataRepository
) : BaseRouter() {

  /**
   * Only navigateOnMain writes this; calling computeDestination directly uses the last stored
   * value, which starts as false.
   */
  private var fromDeeplink: Boolean = false
  open val defaultDestination: Route = Route.WelcomeVideoRoute

  suspend fun navigateOnMain(activity: Activity, bundle: Bundle, finishActivity: Boolean) {
    withContext(Dispatchers.Main) {
      fromDeeplink = activity.intent.extras?.getBoolean("comesFromDeeplink") ?: false
      // This is computed before the checks below, so load() runs even when the error or update
      // screen is chosen.
      val destination = computeDestination()
      when {
        !activity.hasPackageName() -> {
          // Unlike the other branches, the error route is navigated to without the caller's
          // bundle.
          Router.instance.navigate(
            activity,
            Route.WebViewErrorRoute.route,
            Route.WebViewErrorRoute.animation
          )
        }
        webViewVersionUseCase.checkIfUpdateIsRequired() -> {
          launchDestination(activity, bundle, Route.WebViewForceUpdateRoute)
        }
        fromDeeplink -> {
          // deeplinks currently go to the computed destination
          launchDestination(activity, bundle, destination)
        }
        else -> {
          launchDestination(activity, bundle, destination)
        }
      }
      // Runs after whichever branch ran, the error screen included.
      if (finishActivity) activity.finish()
    }
  }

  /**
   * A deeplink or a remembered username both lead to LandingRoute; with no deeplink and load()
   * returning null, the result is defaultDestination, which is WelcomeVideoRoute unless a subclass
   * overrides it.
   */
  open suspend fun computeDestination(): Route {
    val lastUsername = getRememberedUserUseCase.load()
    return when {
      fromDeeplink -> {
        Route.LandingRoute
      }
      lastUsername != null -> {
        Route.LandingRoute
      }
      else -> {
        defaultDestination
      }
    }
  }

  private fun launchDestination(activity: Activity, bundle: Bundle, destination: Route) {
    Router.instance.navigate(
      activity,
      destination.route,
      destination.animation,
      bundle
    )
  }
}
