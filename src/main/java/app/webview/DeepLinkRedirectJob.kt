/*
 * Turns a deep link into a GET request for the browser that reuses the current navigation state's
 * settings, then always clears the redirect flow's replay cache.
 */
package app.webview

import app.channels.SharedFlows
import app.deeplink3.DeepLinkUtils
import browsermodel.WebRequest
import com.rensatec.glomohybrid.base.models.DeepLinkModel
import com.rensatec.glomohybrid.webview.WebViewViewModel
import logging.Logger2

class DeepLinkRedirectJob(private val viewModel: WebViewViewModel) {
    suspend fun run(deepLink: DeepLinkModel) {
        val isValidDeepLink = DeepLinkUtils.isWebAppRedirect(deepLink)
        val navState = viewModel.navigationState
        val constructedRequest = if (isValidDeepLink) {
            // Without a navigation state there is nothing to copy, so no request is sent. The URL
            // is the first argument with any leading "link=" removed.
            navState?.let {
                WebRequest(
                    "GET",
                    deepLink.args[0].removePrefix("link="),
                    it.postData,
                    darkMode = it.darkMode,
                    permissions = it.permissions,
                    headers = it.headers
                )
            }
        } else {
            Logger2.logError("b" + "malformed or incorrect deeplink")
            null
        }
        if (constructedRequest != null) {
            viewModel.browser?.requests?.value = constructedRequest
        }
        // This runs on every path, so a new collector never receives this deep link again from the
        // replay cache.
        SharedFlows.webAppRedirectFlow.resetReplayCache()
    }
}
