/*
 * Defines the three actions RouterWebView can take. Each subclass has a private constructor and
 * one shared instance, so callers match by type or compare instances.
 */
package app.webview

sealed class WebViewAction {
    class FinishWebViewAction private constructor(): WebViewAction() {
        companion object {
            @JvmStatic
            val instance = FinishWebViewAction()
        }
    }

    class DefaultWebViewAction private constructor(): WebViewAction() {
        companion object {
            @JvmStatic
            val instance = DefaultWebViewAction()
        }
    }

    class ErrorWebViewAction private constructor(): WebViewAction() {
        companion object {
            @JvmStatic
            val instance = ErrorWebViewAction()
        }
    }
}
