/*
 * Serves local content to a WebView through a WebViewAssetLoader, built once at construction and
 * consulted for every request. Bundled assets are served under /assets/, and files from a
 * "cells_plugin" cache subfolder under /public/ when that folder can be found or created.
 * Unmatched requests get null, so the WebView loads them normally. After each page load the
 * document root gets an isAndroid attribute, and SSL errors proceed or fall back to default
 * handling per the constructor flag.
 */
package webview2

import android.content.Context
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.webkit.WebViewAssetLoader
import androidx.webkit.WebViewAssetLoader.AssetsPathHandler
import androidx.webkit.WebViewAssetLoader.InternalStoragePathHandler
import androidx.webkit.WebViewAssetLoader.PathHandler
import java.io.File

/**
 * WebViewAssetLoader intercepts requests and serves local files as resources.
 */
open class AssetWebViewClient(
    private val context: Context,
    private val ignoreSslErrors: Boolean
) : WebViewClient() {

    private val assetLoader = run {
        val handlers = mutableListOf<Pair<String, PathHandler>>()
        handlers.add("/assets/" to AssetsPathHandler(context))

        val internalPublicFolderName = "cells_plugin"
        // An exception, or mkdir returning false, yields null, and the /public/ handler is then
        // left out.
        runCatching {
            val internalPublicDir = File(context.cacheDir, internalPublicFolderName)
            if (internalPublicDir.exists() || internalPublicDir.mkdir())
                internalPublicDir
            else
                null
        }.getOrNull()?.let {
            handlers.add("/public/" to InternalStoragePathHandler(context, it))
        }

        // The fold adds each prefix and handler pair, in list order, onto a single builder.
        handlers.fold(WebViewAssetLoader.Builder()) { builder, (path, handler) ->
            builder.addPathHandler(path, handler)
        }.build()
    }

    final override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        // %s becomes the SDK number, so on level 33 the script runs setAttribute('isAndroid', 33).
        val js = """window.document.documentElement.setAttribute('isAndroid', %s);""".format(Build.VERSION.SDK_INT)
        view.evaluateJavascript(js, null)
    }

    /**
     * With ignoreSslErrors true, every certificate error is accepted and the load continues.
     */
    final override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        if (ignoreSslErrors)
            handler.proceed()
        else
            super.onReceivedSslError(view, handler, error)
    }

    /*
        Serves matching requests from local files; responses for URLs ending in "js"
        get the JavaScript mime type.
     */
    final override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest
    ): WebResourceResponse? {
        val uri: Uri = request.url
        return assetLoader.shouldInterceptRequest(uri)?.apply {
            // The match ignores case, so ".JS" counts too; only the mime type is replaced.
            if (request.url.toString().endsWith("js", true))
                mimeType = "text/javascript"
        }
    }
}
