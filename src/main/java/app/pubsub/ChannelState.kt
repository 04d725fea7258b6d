/*
 * Holds one channel's shared flow, which replays its latest message to each new collector.
 */
package app.pubsub

import kotlinx.coroutines.flow.MutableSharedFlow

class ChannelState<T> {
    val messages = MutableSharedFlow<PubSubMessage<T>>(replay = 1)
    val messageFlow: MutableSharedFlow<PubSubMessage<T>> = messages
}
