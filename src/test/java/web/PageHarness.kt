package web

import app.activity.PluginComponents
import app.plugin.PluginMessage
import app.plugin.ResultCallback2
import app.plugin.ResultSender
import com.rensatec.plugin.kit.messenger.PostMessage
import plugin.Plugin
import web.bridge.JsMessageBridge

/** A page of the tests: what it posts goes through the JS bridge to one plugin; answers are kept by callback id. */
class PageHarness(plugin: Plugin, components: PluginComponents) {
    val answers = LinkedHashMap<String, String>()
    private val bridge = JsMessageBridge<Pair<String, requests.PluginRequest>>(parser.MessageParser(), false)

    init {
        val page = object : ResultCallback2 {
            override fun fail(pluginResult: PostMessage) = Unit

            override fun send(callbackId: String, message: PluginMessage) {
                answers[callbackId] = message.toString()
            }
        }
        plugin.setup(components)
        bridge.sink.subscribe { (_, request) ->
            plugin.execute(request.action, request.params, ResultSender(request.callbackId, page))
        }
    }

    fun post(pluginId: String, action: String, params: String, callbackId: String): String? {
        bridge.postMessage("""{"id":"$pluginId","action":"$action","params":$params,"callbackId":"$callbackId"}""")
        return answers[callbackId]
    }
}
