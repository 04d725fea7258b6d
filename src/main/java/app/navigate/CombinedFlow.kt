package app.navigate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/** Emits the latest values of all [flows] together as one array. */
class CombinedFlow(
    private val flows: Array<Flow<Any?>>,
) : Flow<Array<Any?>> {

    override suspend fun collect(collector: FlowCollector<Array<Any?>>) {
        // Emits nothing until every flow has emitted at least once, then emits again on each new
        // value.
        combine(*flows) { it }.collect(collector)
    }
}
