/*
 * Opens a page from the given parameters. It refreshes the view model with them, builds a request
 * with the forced dark mode, stores it as the navigation state and hands it to the browser.
 */
package app.webview

import app.channels.ExternalWebViewChannels.WebViewParams
import browsermodel.WebRequest
import com.rensatec.glomohybrid.webview.WebViewViewModel
import darkmode.ForceDarkMode

class OpenWebJob(
    private val viewModel: WebViewViewModel,
    private val config: WebViewParams,
    private val darkMode: ForceDarkMode
) {
    suspend fun run() {
        viewModel.refreshState(config)

        val webRequest =
           WebRequest(
                config.method,
                config.url,
                config.params,
                darkMode,
                config.permissions,
                config.headers
            )
        // Storing it here lets DeepLinkRedirectJob copy its post data, dark mode, permissions and
        // headers later.
        viewModel.navigationState = webRequest
        viewModel.browser?.requests?.value = webRequest
    }
}
