/*
 * Sets a new progress on the current page state, keeping its URL and security flag. Progress 100
 * marks the page loaded; after that, and whenever there is no state yet, calls change nothing.
 */
package app.browser

import browsermodel.WebPageState

class ProgressHandler(
    private val state: BrowserState
) : (Int) -> Unit {

    override fun invoke(progress: Int) {
        var currentPageState = state.pageState.value ?: return
        if (currentPageState.isLoaded) return
        state.pageState.value = WebPageState(
            progress = progress,
            url = currentPageState.url,
            isLoaded = progress == 100,
            isSecure = currentPageState.isSecure,
        )
    }
}
