/*
 * Serves local content to a WebView. Requests under /assets/ come from app assets, and requests
 * under /public/ come from a cells_plugin folder in the cache. When neither path matches, the
 * handlers in resolvers are tried in order. Any response found can have its MIME type overridden
 * by file extension. After each page load, the client sets an isAndroid attribute on the document
 * root. The asset loader is built once in init, so its path handlers are fixed at construction.
 */
package app.webview4

import android.content.Context
import android.net.http.SslError
import android.webkit.MimeTypeMap
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.webkit.WebViewAssetLoader
import java.io.File

class AssetWebViewClient(private val context: Context) : WebViewClient() {
    private val resolvers = ArrayList<ResponseHandler>()
    private val pathResolver: WebViewAssetLoader
    // URLs without an extension are served as JavaScript
    private val mimeTypes = mapOf(
        "" to "text/javascript",
        "wasm" to "application/wasm"
    )
    val ignoreSslErrors = false

    init {
        val paths = ArrayList<Pair<String, WebViewAssetLoader.PathHandler>>()

        paths.add(Pair("/assets/", WebViewAssetLoader.AssetsPathHandler(context)))
        // The /public/ handler is added only when the cache folder exists or could be created.
        getCacheDir().also { cache ->
            if (cache != null) {
                paths.add(Pair("/public/", WebViewAssetLoader.InternalStoragePathHandler(context, cache)))
            }

        }

        // Each pair is registered as a prefix-matched path handler on the loader.
        pathResolver = WebViewAssetLoader.Builder().apply {
            paths.forEach { addPathHandler(it.first, it.second) }
        }.build()
    }

    /**
     * Returns cells_plugin under the app cache directory, creating it if absent. It returns null
     * when mkdir returns false or throws.
     */
    private fun getCacheDir(): File? {
        val cacheDir = File(context.cacheDir, "cells_plugin")
        return runCatching {
            if (!cacheDir.exists()) {
                cacheDir.mkdir()
            } else {
                true
            }
        }.getOrDefault(false).let {
            if (it) {
                cacheDir
            } else {
                null
            }
        }
    }

    // used to inject a script that changes a document attribute
    // developer could check if it's android runtime or not
    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        // SDK_INT is inserted as a bare number, so on API 33 the script sets isAndroid to 33.
        view.evaluateJavascript(
            java.lang.String.format(
                "window.document.documentElement.setAttribute('isAndroid', %s);",
                android.os.Build.VERSION.SDK_INT
            ), null
        )
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        if (ignoreSslErrors) {
            handler.proceed()
        } else {
            super.onReceivedSslError(view, handler, error);
        }
    }

    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest,
    ): WebResourceResponse? {
        val url = request.url
        // Asset paths are checked first. A null response, or one without data, falls through to
        // the resolvers, and the first resolver response that has data wins.
        var response = pathResolver.shouldInterceptRequest(url)
        if (response == null || response.data == null) {
            for (resolver in resolvers) {
                val res = resolver.getResponse()
                if (res != null && res.data != null) {
                    response = res
                    break
                }
            }
        }
        if (response != null) {
            // For /assets/main.wasm the extension is wasm, so the type becomes application/wasm.
            // Extensions missing from mimeTypes keep the handler's type.
            val ext = MimeTypeMap.getFileExtensionFromUrl(request.url.toString())
            if (mimeTypes.containsKey(ext)) {
                response.mimeType = mimeTypes[ext]
            }
        }

        // A null return lets the WebView load the request normally.
        return response
    }
}
