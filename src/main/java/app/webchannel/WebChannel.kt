package app.webchannel

/** Posts native events to the web content, each on a named channel. */
interface WebChannel {

    /** Posts [payload] on the channel [key]. */
    fun post(payload: Any?, key: String)

    /** Posts an event with no payload on [channel]. */
    fun connect(channel: String) = post(null, channel)

    /** Posts [message]'s payload on its channel. */
    fun enqueue(message: WebMessage) = post(message.payload, message.channel)
}
