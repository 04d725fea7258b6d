/*
 * Supplies fallback WebView responses; a null or data-less response lets the next handler try.
 */
package app.webview4

import android.webkit.WebResourceResponse

interface ResponseHandler {
    fun getResponse(): WebResourceResponse?
    fun release()
}
