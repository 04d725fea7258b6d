package app.webchannel

import actions.WebState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/** Posts native events to the web content, each on a named channel. */
interface WebChannel {

    /** The web content's state as it reports it; a channel that keeps none reports nothing. */
    val state: Flow<WebState> get() = emptyFlow()

    /** Posts [payload] on the channel [key]. */
    fun post(payload: Any?, key: String)

    /** Posts an event with no payload on [channel]. */
    fun connect(channel: String) = post(null, channel)

    /** Posts [message]'s payload on its channel. */
    fun enqueue(message: WebMessage) = post(message.payload, message.channel)
}
