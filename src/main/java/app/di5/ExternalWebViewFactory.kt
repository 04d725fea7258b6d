/*
 * Each invocation returns a new WebViewRegistry typed as LifecyclePage.
 */
package app.di5

import com.rensatec.glomohybrid.webview.WebViewRegistry
import app.callback.LifecyclePage

object ExternalWebViewFactory : () -> LifecyclePage {
    override fun invoke(): LifecyclePage = WebViewRegistry()
}
