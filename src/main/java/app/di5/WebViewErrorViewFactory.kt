package app.di5

import app.callback.LifecyclePage
import app.webview5.WebViewErrorReactions

/** The page of the WebView error screen ("webview-error"); a new one each call. */
object WebViewErrorViewFactory : () -> LifecyclePage {
    override fun invoke(): LifecyclePage = WebViewErrorReactions()
}
