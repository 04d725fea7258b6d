package app.store2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps a flow of (spec, value) pairs and emits only the value of each pair.
 */
class MappedFlow(
    private val flow: Flow<Any>
) : Flow<Any> {

    /**
     * Each collection collects the wrapped flow again, unwrapping every pair it emits.
     */
    override suspend fun collect(collector: FlowCollector<Any>) {
        flow.collect(Collector(collector))
    }

    private class Collector(
        private val collector: FlowCollector<Any>
    ) : FlowCollector<Any> {
        @Suppress("UNCHECKED_CAST")
        override suspend fun emit(value: Any) {
            (value as Pair<Any, Any>).also {
                collector.emit(it.second)
            }
        }
    }
}
