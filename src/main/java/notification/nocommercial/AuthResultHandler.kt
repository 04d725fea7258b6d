/*
 * Reacts to a one-shot event by consuming its Route payload: a MessageAdapter event dials the
 * route, and any other event clears loading, starts the route and closes the screen.
 */
package notification.nocommercial

import app.landing.viewmodel.Route
import app.notifications.data.MessageAdapter
import com.rensatec.notifications.activity.NotificationNoCommercialActivity
import eq.ConsumableEvent

class AuthResultHandler(private val activity: NotificationNoCommercialActivity) : (ConsumableEvent<*>) -> Unit {
    override fun invoke(event: ConsumableEvent<*>) {
        when (event) {
            is MessageAdapter -> {
                val route = event.consume() as Route?
                route?.let { activity.navigator.dial(it.route) }
            }
            else -> {
                // Loading is cleared before the payload is read, so it goes off even when no route
                // comes back.
                activity.setLoading(false)
                (event.consume() as Route?)?.let {
                    activity.navigator.startRoute(it.route, it.animation, parcel = it.parcel)
                    // The screen is finished only after a route was started.
                    activity.finish()
                }
            }
        }
    }
}
