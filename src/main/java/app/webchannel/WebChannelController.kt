package app.webchannel

import actions.WebState
import app.listeners.ValueListener
import app.web.WebBridge
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The app's channel to the web content (the "web-dispatcher"): posts each event to the page
 * through the Cells web bridge. Events posted before the web content can take messages wait, in
 * order, until it reports READY.
 */
class WebChannelController(private val webController: WebBridge) : WebChannel, ValueListener {

    override val state: StateFlow<WebState> get() = stateFlow
    private val stateFlow = MutableStateFlow(WebState.NOT_READY)
    private val pending = ArrayList<WebMessage>()

    override fun post(payload: Any?, key: String) {
        synchronized(pending) {
            if (stateFlow.value != WebState.READY) {
                pending.add(WebMessage(key, payload))
                return
            }
        }
        webController.sendMessageToWeb(payload, key)
    }

    override fun onValueChanged(result: WebState) {
        val waiting = synchronized(pending) {
            stateFlow.value = result
            if (result != WebState.READY) return
            pending.toList().also { pending.clear() }
        }
        waiting.forEach { webController.sendMessageToWeb(it.payload, it.channel) }
    }

    override fun onMessage(message: String) {
        // page loads concern the navigation dispatcher, not this channel
    }
}
