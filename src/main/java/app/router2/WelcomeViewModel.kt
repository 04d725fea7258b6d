/*
 * Moves on from the welcome flow according to a mutable destination field. Callers set it before
 * they call showDestination, which navigates on the main thread.
 */
package app.router2

import android.app.Activity
import android.os.Bundle
import app.landing.viewmodel.Router
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.withContext

class WelcomeViewModel : BaseRouter(), CoroutineScope by MainScope() {

  /**
   * Initial is the default and falls into the else branch, so showDestination does nothing until
   * Welcome or Exit is assigned.
   */
  var destination: WelcomeAction = WelcomeAction.Initial

  suspend fun showDestination(activity: Activity, bundle: Bundle, finishActivity: Boolean) {
    withContext(Dispatchers.Main) {
      when (destination) {
        WelcomeAction.Welcome -> {
          Router.instance.navigate(activity, Route.IxleNiaRoute.route)
          if (finishActivity) activity.finish()
        }
        WelcomeAction.Exit -> {
          Router.instance.navigate(activity, Route.LandingRoute.route, Route.LandingRoute.animation, null, null, false)
          // Exit finishes the activity whatever finishActivity says, whereas Welcome finishes it
          // only when asked.
          activity.finish()
        }
        else -> {
          // nothing to do here
        }
      }
    }
  }
}
