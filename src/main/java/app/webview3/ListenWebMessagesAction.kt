/*
 * Hands each web bridge event, in order, to the host dispatcher.
 */
package app.webview3

class ListenWebMessagesAction(private val webApp: WebViewHost) {
    suspend operator fun invoke() {
        webApp.webBridge.events
            .collect(webApp.dispatcher::handle)
    }
}
