/*
 * Unwraps each message from a NonEmptyFlow into its bare value, so collectors receive payloads
 * such as a JsonElement or null, never the message wrapper.
 */
package app.pubsub

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ValueFlow(val source: NonEmptyFlow) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(ValueCollector(collector))
    }

    class ValueCollector(private val collector: FlowCollector<Any?>) : FlowCollector<PubSubMessage<Any?>> {

        override suspend fun emit(value: PubSubMessage<Any?>) {
            collector.emit(value.value)
        }
    }
}
