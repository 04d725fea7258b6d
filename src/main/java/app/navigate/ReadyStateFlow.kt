package app.navigate

import actions.WebState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Passes on only the READY states of the shared source flow.
 *
 * @param source shared source flow collected by collectors.
 */
internal class ReadyStateFlow(
    private val source: MutableSharedFlow<WebState>
) : Flow<WebState> {
    override suspend fun collect(collector: FlowCollector<WebState>) {
        // Every collector subscribes to the shared source itself, so filtering happens per
        // collector.
        source.collect(
            ReadyFilterCollector(
                collector
            )
        )
    }

    private class ReadyFilterCollector(
        private val downstream: FlowCollector<WebState>
    ) : FlowCollector<WebState> {

        @Suppress("ALL")
        override suspend fun emit(state: WebState) {
            // Any non-READY state is dropped without suspending, so downstream sees only READY
            // values.
            if (state == WebState.READY)
                downstream.emit(state)
        }
    }
}
