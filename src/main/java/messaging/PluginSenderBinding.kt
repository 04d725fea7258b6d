package messaging

import app.plugin.ResultCallback2
import com.rensatec.plugin.kit.messenger.PostMessage

/**
 * Lets a plugin post a message to the page on its own, outside a command's answer, under its name
 * and origin.
 */
class PluginSenderBinding(
    private val callback: ResultCallback2,
    private val pluginName: String,
    private val origin: String,
) {
    fun post(action: String, payload: Any) {
        callback.fail(PostMessage(pluginName, origin, action, payload))
    }

    /** Posts [payload] as the event [action], as the connection status subscription sends it. */
    fun dispatch(action: String, payload: Any) = post(action, payload)
}
