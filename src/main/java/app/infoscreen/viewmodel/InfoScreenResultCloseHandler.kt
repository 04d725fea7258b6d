/*
 * Observer for the route result: the first unhandled event starts its route through webController
 * and finishes the activity, while handled events are ignored.
 */
package app.infoscreen.viewmodel

import app.landing.viewmodel.Route
import com.rensatec.glomohybrid.infoscreen.InfoScreenActivity
import event.ConsumableEvent

internal class InfoScreenResultCloseHandler(private val activity: InfoScreenActivity) :
  (Any?) -> Unit {
  override operator fun invoke(result: Any?) {
    ((result as ConsumableEvent<*>).getContentIfNotHandled() as Route?)?.also { route ->
      activity.webController.value.startRoute(route.route, route.animation, route.parcel)
      activity.finish()
    }
  }
}
