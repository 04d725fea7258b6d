package webview

import web.bridge.WebViewBridge
import logging.cells.CellsLogger
import logging.cells.JsonLogParam
import logging.cells.LogModule
import logging.createParam
import payloads.Payload

/**
 * Forwards messages to the web view and logs each call, including its operation and payload,
 * before sending it.
 */
class WebMessenger<T>(private val webViewManager: WebViewBridge<T>) {

    /**
     * Null operation or data are still logged and forwarded unchanged.
     */
    fun sendMessage(operation: String?, data: Payload?) {
        CellsLogger.logMethodCall(LogModule.WebSender, "postMessage", createParam(operation, "operation"), JsonLogParam(data))

        webViewManager.postMessageViaPostMessage(operation, data)
    }
}
