/*
 * Feeds each action from the landing adapter's event channel into the view model's reduce, keeping
 * only the last action of any burst spaced closer than animationDuration.
 */
package app.landing.collectors

import com.rensatec.glomohybrid.landing.presentation.LandingAction
import com.rensatec.glomohybrid.landing.presentation.LandingActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.debounce

internal suspend fun LandingActivity.populateIntents() {
    landingAdapter
        .events
        .consumeAsFlow()
        .debounce(animationDuration)
        .collect(collector = IntentForwarder(this))
}

private class IntentForwarder(
    val activity: LandingActivity,
) : FlowCollector<LandingAction> {
    override suspend fun emit(value: LandingAction) {
        activity.viewModel.reduce(value)
    }
}
