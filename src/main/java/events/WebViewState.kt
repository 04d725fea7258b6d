package events

/** What the in-app browser's screen shows: nothing yet, the loader, or an error's title and message. */
sealed class WebViewState {
    object Initial : WebViewState()

    object Loading : WebViewState()

    data class Error(val title: String?, val message: String?) : WebViewState()
}
