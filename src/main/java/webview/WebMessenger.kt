/*
 * Sends messages to a web view through its bridge. Each call first logs the operation and the
 * message data as a WebSender postMessage call, then posts them through postMessage.
 */
package webview

import web.bridge.WebViewBridge
import logging.cells.CellsLogger
import logging.cells.LogJsonParam
import logging.cells.LogModule
import logging.cells.LogParams.createParam
import messages.BaseMessage

class WebMessenger<T>(private val webViewManager: WebViewBridge<T>) {

    fun sendMessage(operation: String?, data: BaseMessage?) {
        CellsLogger.logMethodCall(LogModule.WebSender, "postMessage", createParam(operation, "operation"), LogJsonParam(data))

        webViewManager.postMessageViaPostMessage(operation, data)
    }
}
