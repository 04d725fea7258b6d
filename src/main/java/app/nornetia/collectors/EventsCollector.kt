/*
 * Suspends to collect the view model's events, sending each effect to an EventsEmitter for the
 * same activity.
 */
package app.nornetia.collectors

import com.rensatec.glomohybrid.infoscreen.mobilepayment.NorneTiaNotificationActivity

internal class EventsCollector(private val activity: NorneTiaNotificationActivity) {

    internal suspend fun collect() = activity.viewModel.events.collect(EventsEmitter(activity))
}
