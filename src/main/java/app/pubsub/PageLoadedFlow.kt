/*
 * Turns a channel's values into route strings by decoding each JSON element with the owning
 * WebPubSub's Gson.
 */
package app.pubsub

import com.google.gson.JsonElement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PageLoadedFlow(val source: ValueFlow, val webPubSub: WebPubSub) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(PageLoadedCollector(collector, webPubSub))
    }

    class PageLoadedCollector(private val collector: FlowCollector<String>, private val webPubSub: WebPubSub) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            // The cast throws ClassCastException for any value that is not a JsonElement or null;
            // values passed to publish are JsonElement or null.
            val route = webPubSub.gson.fromJson(value as JsonElement?, String::class.java)
            collector.emit(route)
        }
    }
}
