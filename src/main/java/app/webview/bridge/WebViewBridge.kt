/*
 * Links a WebView with native code: scripts run on the main thread, and messages from JavaScript
 * or the ListenerHolder reach messageListener.
 */
package app.webview.bridge

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import app.webplugin.ListenerHolder
import scripting.ScriptEvaluator
import webview.AppWebView

class WebViewBridge(
    private val webView: AppWebView,
    listener: ListenerHolder,
) : ScriptEvaluator {

    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    var messageListener: ((String) -> Unit)? = null

    init {
        listener.listener = ::postMessage
    }

    override fun evaluateScript(message: String) {
        // WebView must be used from the UI thread, so posting here lets any thread call this.
        mainHandler.post { webView.evaluateJavascript(message, null) }
    }

    @JavascriptInterface
    fun postMessage(message: String?) {
        message?.let { messageListener?.invoke(it) }
    }
}
