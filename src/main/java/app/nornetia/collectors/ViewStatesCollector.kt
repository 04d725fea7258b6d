/*
 * Suspends to collect the view model's state, passing each state to a ViewStatesEmitter that binds
 * the activity's screen.
 */
package app.nornetia.collectors

import com.rensatec.glomohybrid.infoscreen.mobilepayment.NorneTiaNotificationActivity

internal class ViewStatesCollector(private val activity: NorneTiaNotificationActivity) {

    internal suspend fun collect() {
        activity.viewModel.state.collect(ViewStatesEmitter(activity))
    }
}
