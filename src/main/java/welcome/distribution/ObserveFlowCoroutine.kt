/*
 * Collects a shared Boolean flow on behalf of the welcome activity, suspending for as long as that
 * flow emits.
 */
package welcome.distribution

import app.channels.SharedFlows
import com.rensatec.glomohybrid.welcome.presentation.view.WelcomeDistributionActivity
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveFlowCoroutine(
    private val activity: WelcomeDistributionActivity
) {

    /**
     * This suspends the caller, so run it in its own coroutine or it holds up any work queued
     * after it.
     */
    suspend fun observeFlow() {
        SharedFlows.booleanStateFlow.collect(LoadingFlowCollector(activity))
    }

    private class LoadingFlowCollector(
        private val activity: WelcomeDistributionActivity
    ) : FlowCollector<Boolean> {

        override suspend fun emit(loading: Boolean) {
            // Only makes sure the view model exists; the emitted value is not used
            activity.viewModel
        }
    }
}
