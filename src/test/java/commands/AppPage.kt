package commands

import android.os.Looper
import android.webkit.WebView
import app.cells.host.CacheRegistry
import app.web.WebBridge
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import web.bridge.JsMessageBridge

/**
 * The page of App's Cells host, once App's start-up work has built it: a message is posted on its
 * web view's PluginBridge, to the plugins that AppBootstrap registers, and the answer is the script
 * that the host evaluates in the web view.
 */
class AppPage {
    val webView: WebView
    private val bridge: JsMessageBridge<*>

    init {
        val started = System.currentTimeMillis() + 20_000
        while (CacheRegistry.find("component-id-cells-web-controller") == null && System.currentTimeMillis() < started) {
            idle(); Thread.sleep(5)
        }
        webView = (CacheRegistry.find("component-id-cells-web-controller") as WebBridge).webView
        bridge = shadowOf(webView).getJavascriptInterface("PluginBridge") as JsMessageBridge<*>
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun post(message: String) = bridge.postMessage(message)

    fun post(plugin: String, action: String, params: String, callbackId: String) =
        post("""{"id":"$plugin","action":"$action","params":$params,"callbackId":"$callbackId"}""")

    /** The answer to [callbackId], once the main looper has run it into the page (null after [waitMs]). */
    fun answer(callbackId: String, waitMs: Long = 10_000): JSONObject? {
        val prefix = "javascript:window.CellsNativePlugins.pluginManager.pluginResponse('$callbackId', "
        val end = System.currentTimeMillis() + waitMs
        while (shadowOf(webView).lastEvaluatedJavascript?.startsWith(prefix) != true && System.currentTimeMillis() < end) {
            idle(); Thread.sleep(5)
        }
        return shadowOf(webView).lastEvaluatedJavascript?.takeIf { it.startsWith(prefix) }
            ?.let { JSONObject(it.removePrefix(prefix).removeSuffix(")")) }
    }

    fun ask(plugin: String, action: String, params: String, callbackId: String): JSONObject? {
        post(plugin, action, params, callbackId)
        return answer(callbackId)
    }
}
