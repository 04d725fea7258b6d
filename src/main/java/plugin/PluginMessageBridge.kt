/*
 * Receives JSON messages from a web view, sends each one to a plugin chosen by id, and runs the
 * requested action in that plugin's coroutine scope. Plugins are created lazily from
 * pluginProviders. Each is initialized once with the activity tracker and a messenger on the
 * shared target, then cached for later requests.
 */
package plugin

import activity.tracker.ActivityTracker2
import activity.tracker.PluginProviders
import app.plugin.model.CodeType
import app.plugin.model.CodedValue
import app.plugin.model.PluginErrorCode
import app.webview.bridge.WebViewBridge
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import messaging.PostMessenger
import webtarget.WebViewTarget

class PluginMessageBridge(communicator: WebViewBridge, private val provider: ActivityTracker2) {
    val target = WebViewTarget(communicator)
    var pluginProviders = PluginProviders()
    private val instances: MutableMap<String, PluginScope> = mutableMapOf()

    init {
        communicator.messageListener = ::execute
    }

    private fun execute(message: String) {
        val request = Json.decodeFromString(PluginRequest.serializer(), message)

        // Cached instances are checked first, so replacing pluginProviders only affects ids that
        // have not been used yet.
        var plugin = instances[request.pluginId]

        if (plugin == null) {
            plugin = pluginProviders[request.pluginId]?.invoke()

            // When no provider exists for the id, an error is registered under the request id and
            // plugin stays null, so nothing is launched.
            if (plugin == null) {
                val error = CodedValue(
                    CodeType.ERROR,
                    PluginErrorCode.serializer(),
                    PluginErrorCode.ErrorNotAvailable
                )
                target.register(request.id, error)
            } else {
                plugin.initialize(platformProvider = provider, postMessenger = PostMessenger(target))
                instances[request.pluginId] = plugin
            }
        }

        plugin?.launch {
            plugin
                .execute(
                    action = request.actionId,
                    payload = request.payload?.toString(),
                    target = target,
                    requestId = request.id
                )
        }
    }
}
