package app.navigate

import kotlinx.coroutines.flow.FlowCollector

class NavigateIdleEmitter {
    /**
     * Emits a single Idle state and does not complete the collector.
     */
    suspend operator fun invoke(collector: FlowCollector<WebLoadState>) {
        collector.emit(WebLoadState.Idle)
    }
}
