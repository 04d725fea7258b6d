/*
 * Wraps a Route in a ConsumableEvent and adds no behaviour beyond the base class.
 */
package app.notifications.data

import app.landing.viewmodel.Route
import event.ConsumableEvent

class MessageAdapter(route: Route): ConsumableEvent<Route>(route)
