/*
 * Drains the plugin manager's channel and passes each item's text to the bridge's closeCommand
 * until the channel closes.
 */
package app.webview3

import kotlinx.coroutines.flow.consumeAsFlow

class ListenPostMessagesAction(private val webApp: WebViewHost) {
    suspend operator fun invoke() {
        webApp.pluginManager.channel.consumeAsFlow().collect {
            webApp.webBridge.closeCommand(it.toString())
        }
    }
}
