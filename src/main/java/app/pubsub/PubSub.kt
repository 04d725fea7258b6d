/*
 * Keeps named channels, each a replaying shared flow that either channel or publish creates on
 * first use. Publishing wraps the JSON value as a non-empty message and emits it from a coroutine
 * on the main scope. Subscribers get a ValueFlow that hides empty messages and unwraps the values.
 */
package app.pubsub

import com.google.gson.JsonElement
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class PubSub : CoroutineScope {
    override val coroutineContext get() = scope.coroutineContext

    val scope = MainScope()

    val channels = LinkedHashMap<String, ChannelState<Any?>>()

    fun channel(name: String): ValueFlow {
        val channelState = channels.getOrPut(name) { ChannelState() }
        val valueRawFlow = channelState
            .messageFlow

        val nonEmptyFlow = NonEmptyFlow(valueRawFlow)

        val valueFlow = ValueFlow(nonEmptyFlow)

        return valueFlow
    }

    fun publish(value: JsonElement?, channel: String) {
        val message = PubSubMessage<Any?>(value, false)

        launch {
            val channelState = channels.getOrPut(channel) { ChannelState() }

            channelState.messages.emit(message)
        }
    }
}
