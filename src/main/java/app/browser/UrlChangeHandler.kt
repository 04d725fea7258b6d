/*
 * Resets page state to progress 0 for each (isSecure, url) pair. Non-secure pages start out marked
 * loaded, so ProgressHandler ignores their progress.
 */
package app.browser

import browsermodel.WebPageState

class UrlChangeHandler(
    private val state: BrowserState,
) : (Pair<Boolean, String>) -> Unit {

    override fun invoke(urlState: Pair<Boolean, String>) {
        val (isSecure, url) = urlState
        val pageState = WebPageState(
            progress = 0,
            url = url,
            isLoaded = !isSecure,
            isSecure = isSecure,
        )
        state.pageState.value = pageState
    }
}
