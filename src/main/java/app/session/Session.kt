package app.session

import messaging.PluginSenderBinding

/**
 * The web session that a plugin host shares with the command handlers it runs: a handler's events
 * (a watched position, a capture's progress) go to the page through its plugin's sender.
 */
open class Session(private val sender: PluginSenderBinding? = null) {

    /** Posts [payload] to the page as the event [action] of the plugin that runs the handler. */
    fun send(action: String, payload: Any) {
        sender?.post(action, payload)
    }

    fun sendEvent(action: String, payload: Any) = send(action, payload)
}
