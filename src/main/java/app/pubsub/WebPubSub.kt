/*
 * Passes navigation events from a web view host into a local PubSub and copies channel updates to
 * peer instances. On construction it starts collecting the host bridge's events. Each event kind
 * becomes a publish, either on a fixed channel or on the channel the message names. A close event
 * blanks the replayed value of every known channel.
 */
package app.pubsub

import app.webmessage.NavCommand
import app.webview3.WebViewHost
import com.rensatec.webapp.kit.model.mobile.ChannelBulk
import com.rensatec.webapp.kit.model.mobile.ChannelMessage
import com.google.gson.Gson
import kotlinx.coroutines.launch

class WebPubSub(val webApp: WebViewHost) {

    val pubSub = PubSub()
    val gson = Gson()
    val peers = ArrayList<WebPubSub>()

    init {
        pubSub.launch {
            // Collection runs in the PubSub main scope, so onMessage handles events one at a time,
            // in the order they arrive.
            webApp.webBridge.events.collect(::onMessage)
        }
    }

    private fun onMessage(message: NavCommand) {
        when (message) {
            NavCommand.PopBack                -> {
                val value = gson.toJsonTree(Unit)
                pubSub.publish(value, "web-ready")
            }

            is NavCommand.WebPageLoaded   -> {
                val value = gson.toJsonTree(message.route)
                pubSub.publish(value, "page-loaded")
            }

            is NavCommand.WebPageUnloaded -> {
                val value = gson.toJsonTree(message.route)
                pubSub.publish(value, "page-unloaded")
            }

            is NavCommand.Channels            -> {
                // Each entry is published here first. Then, for every peer, it is serialised again
                // with that peer's Gson, published to that peer's PubSub and sent to that peer's
                // web view as a one-item channel bulk.
                message.channels.forEach {
                    val channel = it.name
                    val value = it.value
                    pubSub.publish(gson.toJsonTree(value), channel)
                    peers.forEach {
                        val json = it.gson.toJsonTree(value)
                        it.pubSub.publish(json, channel)
                        val channelBulk = ChannelBulk(listOf(ChannelMessage(channel, value)))
                        it.webApp.sender.sendMessage(channelBulk, "channels")
                    }
                }
            }

            is NavCommand.Close -> {

                val channelsKeys = pubSub
                    .channels
                    .keys

                // Replace the replayed value of every channel with an empty message
                channelsKeys.forEach { channel ->
                    pubSub.launch {
                        val channelState = pubSub.channels.getOrPut(channel) { ChannelState() }
                        // The empty message takes the single replay slot, so a later channel
                        // subscriber receives nothing until a new publish, because NonEmptyFlow
                        // drops the empty message.
                        channelState.messages.emit(PubSubMessage("", true))
                    }
                }
            }

            else -> Unit
        }
    }
}
