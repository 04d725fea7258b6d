package consumers

import app.plugin.ResultSender
import app.webplugin.WebViewPluginHost
import errors.ErrorCode2
import io.reactivex.functions.Consumer
import requests.PluginRequest

/**
 * Hands a page's plugin request, as the plugin bridge parsed it, to the plugin of its id on
 * [host], whose answer goes back to the page under the request's callback id. A plugin that the
 * host's provider registry holds is made and registered at its first request; a request for a
 * plugin that neither holds is answered ErrorNotAvailable.
 */
class MessageConsumer(private val host: WebViewPluginHost, private val id: Int) : Consumer<Pair<String, PluginRequest>> {
    override fun accept(message: Pair<String, PluginRequest>) {
        val request = message.second
        val sender = ResultSender(request.callbackId, host.sender)
        val plugin = host.plugins[request.id]
            ?: host.registry?.providers?.get(request.id)?.invoke()?.also(host::registerPlugin)
        if (plugin == null) {
            WebViewPluginHost.logEvent("pluginNotFound", logging.cells.LogParams.createParam(request.id, "plugin"))
            sender.error(ErrorCode2.ErrorNotAvailable)
            return
        }
        plugin.execute(request.action, request.params, sender)
    }
}
