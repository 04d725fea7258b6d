/*
 * Carries out a web request on the attached web view. It applies the request's dark-mode flag,
 * replaces the chrome client's permissions when the request lists any, and then loads the URL by
 * GET, with headers if given, or posts its data by POST. Without a web view, only the permissions
 * change.
 */
package app.browser

import browsermodel.CameraPermission
import browsermodel.HttpMethod
import browsermodel.WebRequest
import com.rensatec.inapp.browser.InAppBrowser
import darkmode.DarkModeApplier
import java.util.Locale

class WebRequestHandler(
    private val browser: InAppBrowser,
) : (WebRequest) -> Unit {

    override fun invoke(webRequest: WebRequest) {
        val state = browser.browserState
        val forceDarkMode = webRequest.darkMode

        state.webView?.let { webView ->
            DarkModeApplier.applyForceDarkMode(
                view = webView,
                context = webView.context,
                forceDarkMode = forceDarkMode,
            )
        }

        val url = webRequest.url
        val method = webRequest.method
        // Matching ignores case, so "POST" or "Post" select POST, and any other method string,
        // including unknown ones, falls back to GET.
        val httpMethod = when (method.lowercase(Locale.getDefault()) == "post") {
            true -> HttpMethod.POST
            else -> HttpMethod.GET
        }
        webRequest.permissions?.apply {
            val permissions = mutableListOf<String>()
            // Entries that CameraPermission cannot parse are dropped, and each parsed entry adds
            // its permission strings to one flat list.
            this
                .mapNotNull { CameraPermission.parse(it)?.permissions }
                .map { permissions.addAll(it) }
            state.chromeClient.permissions = permissions.toTypedArray()
        }
        when (httpMethod) {
            HttpMethod.GET -> {
                // Headers are only used when a web view is available to load them
                webRequest.headers?.let { headers ->
                    state.webView?.let { webview ->
                        webview.loadUrl(url, headers)
                        return
                    }
                }
                state.webView?.loadUrl(url)
            }
            HttpMethod.POST -> webRequest.postData?.let { postData ->
                state.webView?.postUrl(url, postData)
            }
        }
    }
}
