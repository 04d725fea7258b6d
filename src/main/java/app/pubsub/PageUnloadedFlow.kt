/*
 * Decodes each value of a channel into a route string with WebPubSub's Gson, emitting one string
 * per value in arrival order.
 */
package app.pubsub

import com.google.gson.JsonElement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PageUnloadedFlow(val source: ValueFlow, val webPubSub: WebPubSub) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(PageUnloadedCollector(collector, webPubSub))
    }

    class PageUnloadedCollector(private val collector: FlowCollector<String>, private val webPubSub: WebPubSub) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            // A value that is not a JsonElement makes the cast throw, and that exception ends the
            // collection.
            val route = webPubSub.gson.fromJson(value as JsonElement?, String::class.java)
            collector.emit(route)
        }
    }
}
