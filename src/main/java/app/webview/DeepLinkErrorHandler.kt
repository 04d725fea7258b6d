/*
 * Logs a deep-link handling failure with its throwable and does not rethrow it.
 */
package app.webview

import logging.Logger2

class DeepLinkErrorHandler {
    suspend operator fun invoke(throwable: Throwable) {
        Logger2.logError("b" + "Error processing deeplink", throwable)
    }
}
