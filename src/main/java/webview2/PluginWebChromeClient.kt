/*
 * A WebChromeClient with no overrides, so every callback keeps its default behavior.
 */
package webview2

import android.webkit.WebChromeClient

open class PluginWebChromeClient : WebChromeClient()
