/*
 * Forwards analytics events over the web channel. Each event's id and a map of its data become one
 * "global_native_analytic" message, which is queued on the controller, and `track` is only an
 * alias for `trackEvent`.
 */
package analytics2

import component.ComponentContext
import cookies.AnalyticsEvent
import app.webchannel.WebChannel
import app.webchannel.WebMessage

class AnalyticsTracker(private val controller: WebChannel): ComponentContext() {
    override val id: String
        get() = "component-dm-analytics"

    fun trackEvent(analyticsEvent: AnalyticsEvent) {
        val data = analyticsEvent.data
        val messageData = mapOf(
            "id" to analyticsEvent.id,
            "data" to data.toMap()
        )
        val message = WebMessage("global_native_analytic", messageData)
        controller.enqueue(message)
        // The event's data is emptied only after the message has been built from `toMap()` and
        // queued.
        data.clear()
    }

    fun track(analyticsEvent: AnalyticsEvent) = trackEvent(analyticsEvent)
}
