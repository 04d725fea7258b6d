/*
 * A closed set of message kinds: back navigation, channel lists, closing, and page load or unload
 * routes.
 */
package app.webmessage

sealed class WebMessage {

    data object PopBack : WebMessage()

    data class SetChannels(val channels: List<ChannelWebMessage>) : WebMessage()

    data object Close : WebMessage()

    data class WebPageLoaded(val route: String) : WebMessage()

    data class WebPageUnloaded(val route: String) : WebMessage()
}
