/*
 * Binds each state from the view model's events channel to the view, skipping repeats of the state
 * just bound.
 */
package ui.actions

import com.rensatec.component.ui.landing.access.LandingAccessView
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import landing.access.LandingAccessState

class ObserveStateCoroutine(private val view: LandingAccessView) {

    /**
     * Suspends until the channel closes or the caller cancels; consumeAsFlow permits one
     * collection only.
     */
    suspend fun collectState() =
        view.viewModel.events
            .consumeAsFlow()
            .distinctUntilChanged()
            .collect(ObserveStateCollector(view))

    private class ObserveStateCollector(
        private val view: LandingAccessView
    ) : FlowCollector<LandingAccessState> {
        override suspend fun emit(value: LandingAccessState) =
            LandingAccessView.bindState(view, value)
    }
}
