/*
 * Decides which URLs a WebView loads itself. Both shouldOverrideUrlLoading overloads reduce the
 * request to a URL string and share handleShouldOverrideUrl. Any other URL is opened in an
 * external app through an ACTION_VIEW intent. If no app can handle it, the error is logged and
 * false lets the WebView load the URL itself.
 */
package app.web2

import android.annotation.TargetApi
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.domain.usecase.GetUrlUseCase
import logging.Logger2
import user.AccountType
import webview2.AssetWebViewClient

class UrlOverrideWebClient(
    context: Context,
    private val getUrlUseCase: GetUrlUseCase
) : AssetWebViewClient(context, false) {

    fun handleShouldOverrideUrl(view: WebView, url: String): Boolean {
        // URLs of the personal site stay in the WebView; anything else opens in an external app
        if (url.startsWith(getUrlUseCase.execute(AccountType.PERSONAL), ignoreCase = true)) {
            return false
        }

        val externalIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        return try {
            // The flag lets startActivity work even when the view's context is not an Activity.
            externalIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            view.context.startActivity(externalIntent)
            true
        } catch (e: ActivityNotFoundException) {
            Logger2.error("Not found app to open $url", e)
            e.printStackTrace()
            false
        }
    }

    /**
     * The request-based overload exists from API 24; the string overload below covers older
     * versions.
     */
    @TargetApi(24)
    override fun shouldOverrideUrlLoading(webView: WebView, request: WebResourceRequest): Boolean {
        return handleShouldOverrideUrl(webView, request.url.toString())
    }

    override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
        return handleShouldOverrideUrl(webView, url)
    }

}
