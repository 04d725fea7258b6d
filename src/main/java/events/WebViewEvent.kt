package events

/** What the in-app browser's view model asks its screen to do once. */
sealed class WebViewEvent {
    /** The hosts that the browser may open, from the app settings. */
    data class WhiteListLoaded(val whiteList: List<String>) : WebViewEvent()

    /** The page asks for web permissions; the browser needs the screen's activity for them. */
    object PermissionsRequested : WebViewEvent()

    data class MediaPlaybackRequired(val required: Boolean) : WebViewEvent()

    /** The login ended on an exit url: the app goes on past the login. */
    object ExitLogin : WebViewEvent()

    object NavigateBack : WebViewEvent()

    /** The reset-password flow reached the web app: the browser closes. */
    object Close : WebViewEvent()

    /** A message [name] with its [payload] for the page, through the screen's message bridge. */
    data class BridgeCall(val name: String, val payload: Any?) : WebViewEvent()
}
