/*
 * Koin definition that returns the WebView held by the WebBridge stored in CacheRegistry under a
 * fixed component id.
 */
package app.di5

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.web.WebBridge
import android.webkit.WebView
import app.cells.host.CacheRegistry

class WebViewFactory private constructor() : Function2<Scope, ParametersHolder, WebView> {

    companion object {
        val INSTANCE = WebViewFactory()
    }

    override fun invoke(scope: Scope, params: ParametersHolder): WebView =
        CacheRegistry.get<WebBridge>(
            "component-id-cells-web-controller",
        ).webView
}
