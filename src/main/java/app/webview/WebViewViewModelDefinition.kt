/*
 * Builds the web view's view model from the first Koin parameter, an Int scope ID, and resolves
 * its dependency with that ID passed on as a parameter.
 */
package app.webview

import com.rensatec.glomohybrid.webview.WebViewViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WebViewViewModelDefinition : (Scope, ParametersHolder) -> WebViewViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): WebViewViewModel {
        val scopeId: Int = parameters.component1()
        return WebViewViewModel(
            scope.get(parameters = ScopeIdProvider(scopeId))
        )
    }
}
