/*
 * Connects a WebView page to native code in both directions. It configures the view and exposes
 * two JavaScript interfaces whose traffic becomes NavCommand events and PluginCommandRequest
 * flows. Replies go back by loading javascript: URLs, either as a window.postMessage built from a
 * mutable template or as a pluginResponse call carrying a JSON result. Every string placed into a
 * script passes through jsStringContent first.
 */
package app.webapp.viewmodel

import android.annotation.SuppressLint
import android.webkit.WebSettings
import android.webkit.WebView
import com.rensatec.webapp.kit.data.PluginResultDTO
import com.rensatec.webapp.kit.model.web.PluginCommandRequest
import com.google.gson.Gson
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import logging.Logger
import app.cells.navigation.CellsMessageMapper
import app.plugin.command.PluginCommandChannel
import app.webmessage.NavCommand

@SuppressLint("SetJavaScriptEnabled")
class WebAppBridge(
    private val webView: WebView,
) : PluginCommandChannel, CoroutineScope {
    override val coroutineContext: CoroutineContext = MainScope().coroutineContext

    private val jsBridge = JsBridge()
    private val pluginBridge = WebAppBridge2()
    private val messageMapper = CellsMessageMapper
    private var scriptTemplate = "javascript:window.postMessage('%s','https://appassets.androidplatform.net/assetscellsNativePlugin')"
    private val gson = Gson()

    override val events: Flow<NavCommand>
        get() = jsBridge.messages
            .filter { true }
            .map { messageMapper.toNavigationAction(it) }

    override val commandRequests: Flow<PluginCommandRequest>
        get() = pluginBridge.requests
            .filter { true }

    override fun cancelCommand(url: String) {
        scriptTemplate = "javascript:window.postMessage('%s','${jsStringContent(url)}cellsNativePlugin')"
    }

    /**
     * The interface names become window.NativeBridge and window.PluginBridge for pages loaded
     * after this point.
     */
    init {
        with(webView.settings) {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            domStorageEnabled = true
            allowFileAccess = true
            allowContentAccess = true
            cacheMode = WebSettings.LOAD_DEFAULT
            allowUniversalAccessFromFileURLs = false
        }
        with(webView) {
            addJavascriptInterface(jsBridge, "NativeBridge")
            addJavascriptInterface(pluginBridge, "PluginBridge")
        }
    }


    override fun closeCommand(message: String) {
        // The only %s in the template is filled with the escaped message, which sits inside single
        // quotes.
        val script = scriptTemplate.format(jsStringContent(message))
        Logger.debug("[WebAppBridge] Sent Message: $message")
        webView.loadUrl(script)
    }

    override fun sendResult(
        id: String,
        payload: PluginResultDTO,
    ) {
        val message = gson.toJson(payload)
        // This local template shadows the field, so cancelCommand has no effect on results.
        val scriptTemplate =
            "javascript:window.CellsNativePlugins.pluginManager.pluginResponse('%s', %s)"

        // The log is split into 3000-character parts, so a 7000-character payload logs parts 0, 1
        // and 2 of 3000, 3000 and 1000 characters.
        message.chunked(3000).forEachIndexed { index, part ->
            Logger.debug("[WebAppBridge][Part $index] Sent PluginMessage: ($id)  $part")
        }

        webView.loadUrl(scriptTemplate.format(jsStringContent(id), message.replace("%", "\\u0025")))
    }

    private fun jsStringContent(value: String): String {
        val quoted = gson.toJson(value)
        return quoted.substring(1, quoted.length - 1).replace("%", "\\u0025")
    }
}
