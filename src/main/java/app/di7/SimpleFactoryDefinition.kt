/*
 * Koin definition that creates a new RouterWebView with no dependencies on each call;
 * HeadersModules registers it as a factory.
 */
package app.di7

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.webview.RouterWebView

internal class SimpleFactoryDefinition : Function2<Scope, ParametersHolder, RouterWebView> {
  override fun invoke(scope: Scope, params: ParametersHolder): RouterWebView = RouterWebView()

  internal companion object {
    val instance = SimpleFactoryDefinition()
  }
}
