/*
 * Routes each page state to the browser's view model by its security flag. A secure state fires
 * pageStateChanged with the full state, and any other state fires pageNoSecureBlocked with only
 * its URL.
 */
package app.browser

import browsermodel.WebPageState
import com.rensatec.inapp.browser.InAppBrowser

class PageStateListener(
    private val browser: InAppBrowser,
) : (WebPageState) -> Unit {

    override fun invoke(
        pageState: WebPageState
    ) {
        val viewModel = browser.viewModel
        if (pageState.isSecure) {
            viewModel.fire(
                BrowserEvents.pageStateChanged,
                pageState,
            )
        } else {
            viewModel.fire(
                BrowserEvents.pageNoSecureBlocked,
                pageState.url,
            )
        }
    }
}
