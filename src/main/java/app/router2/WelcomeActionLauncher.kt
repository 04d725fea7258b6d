/*
 * Sets a welcome router's destination and then shows it with an empty bundle, always finishing the
 * activity; the assignment must come first because showDestination reads the field.
 */
package app.router2

import android.app.Activity
import android.os.Bundle

class WelcomeActionLauncher(
  private val welcomeRouter: WelcomeViewModel,
  private val destination: WelcomeAction,
  private val activity: Activity,
) {
  suspend fun launch() {
    welcomeRouter.destination = destination
    welcomeRouter.showDestination(
      activity = activity,
      bundle = Bundle.EMPTY,
      finishActivity = true,
    )
  }
}
