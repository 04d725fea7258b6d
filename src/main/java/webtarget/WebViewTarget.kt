package webtarget

import app.webview.bridge.WebViewBridge

/** Where the plugin bridge's answers go: the page in the web view, through its script bridge. */
class WebViewTarget(private val communicator: WebViewBridge) {

    /** Answers the page's request [requestId] with [value] (its JSON). */
    fun register(requestId: String, value: Any) {
        evaluateScript("javascript:window.CellsNativePlugins.pluginManager.pluginResponse('$requestId', $value)")
    }

    fun evaluateScript(script: String) = communicator.evaluateScript(script)
}
