/*
 * Wraps a message flow so that collectors see only messages whose isEmpty flag is false. An empty
 * message is skipped without ending or failing the collection.
 */
package app.pubsub

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonEmptyFlow(val source: Flow<PubSubMessage<Any?>>) : Flow<PubSubMessage<Any?>> {

    override suspend fun collect(collector: FlowCollector<PubSubMessage<Any?>>) {
        source.collect(NonEmptyCollector(collector))
    }

    class NonEmptyCollector(private val collector: FlowCollector<PubSubMessage<Any?>>) : FlowCollector<PubSubMessage<Any?>> {

        override suspend fun emit(value: PubSubMessage<Any?>) {
            if (!value.isEmpty) {
                collector.emit(value)
            }
        }
    }
}
