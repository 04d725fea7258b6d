package app.navigate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

/** Passes on only the page-load keys of [filterFlow] that equal [route]. */
class NavigationFlow(
    private val filterFlow: MutableSharedFlow<String>,
    private val route: String,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        // A shared flow never completes, so this collect runs until the collector is cancelled.
        filterFlow.collect { key ->
            if (key == route) {
                collector.emit(key)
            }
        }
    }
}
