package browserclient

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.MutableLiveData

/**
 * The in-app browser's page client: each page it starts or is sent to is reported on
 * [responseCallback] as (secure, url), secure when its host is one of [whiteList]'s hosts (or a
 * host under one); a link to a page that is not secure is not followed.
 */
class BrowserClient : WebViewClient() {

    val whiteList: MutableList<String> = mutableListOf()

    val responseCallback = MutableLiveData<Pair<Boolean, String>>()

    fun isSecure(url: String): Boolean {
        val host = Uri.parse(url).host ?: return false
        return whiteList.any { host == it || host.endsWith(".$it") }
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        if (isSecure(url)) return false
        responseCallback.value = Pair(false, url)
        return true
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        responseCallback.value = Pair(isSecure(url), url)
    }
}
