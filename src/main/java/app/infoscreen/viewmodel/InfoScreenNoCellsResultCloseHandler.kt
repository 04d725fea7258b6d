/*
 * Observer for the route result: on the first unhandled event it starts that route through
 * ixleNiaController and finishes the activity; an already-handled event does nothing.
 */
package app.infoscreen.viewmodel

import app.landing.viewmodel.Route
import com.rensatec.glomohybrid.infoscreen.InfoScreenNoCellsActivity
import event.ConsumableEvent

internal class InfoScreenNoCellsResultCloseHandler(private val activity: InfoScreenNoCellsActivity) :
  (Any?) -> Unit {
  override operator fun invoke(result: Any?) {
    ((result as ConsumableEvent<*>).getContentIfNotHandled() as Route?)?.also { route ->
      activity.ixleNiaController.value.startRoute(route.route, route.animation, route.parcel)
      activity.finish()
    }
  }
}
