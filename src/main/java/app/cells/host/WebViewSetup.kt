/*
 * Configures a WebView from FormFactory options and a resolved WebConfiguration. The constructor
 * installs chrome and view clients, using defaults when the options leave them null, then loads
 * the index URL now, later or not at all, applies force dark when supported, and sets content
 * debugging.
 */
package app.cells.host

import android.webkit.WebView
import app.config3.WebConfiguration
import app.util.MiscUtils
import com.rensatec.cellscore.web.activity.WebViewActivity
import androidx.webkit.WebSettingsCompat
import router.NativeContainer
import web.urls.WebUrls
import webview2.AssetWebViewClient
import webview2.PluginWebChromeClient

class WebViewSetup(
    val webView: WebView,
    runtimeOptions: FormFactory,
    options: WebConfiguration
) {
    /**
     * Falls back to a container for WebViewActivity.
     */
    val container = runtimeOptions.activityClass ?: NativeContainer(WebViewActivity::class.java)
    val indexUrl = WebUrls.resolveIndexUrl(options)

    init {
        webView.webChromeClient = runtimeOptions.chromeClient ?: PluginWebChromeClient()
        webView.webViewClient = runtimeOptions.webViewClient ?: AssetWebViewClient(
            webView.context,
            runtimeOptions.debuggable
        )

        // A positive delay takes precedence: with 300 ms the load is posted 300 ms later whatever
        // loadUrlOnCreate says; with 0 and loadUrlOnCreate false nothing loads.
        if (runtimeOptions.loadDelayMillis > 0) {
            webView.postDelayed({ webView.loadUrl(indexUrl) }, runtimeOptions.loadDelayMillis)
        } else if (runtimeOptions.loadUrlOnCreate) {
            webView.loadUrl(indexUrl)
        }

        if (MiscUtils.isForceDarkEnabled()) {
            @Suppress("DEPRECATION")
            WebSettingsCompat.setForceDark(
                webView.settings,
                runtimeOptions.forceDarkMode.value
            )
        }

        // This is a static setting, so it applies to every WebView in the process.
        WebView.setWebContentsDebuggingEnabled(runtimeOptions.debuggable)
    }

}
