/*
 * Koin definition that builds a LocalSettingsProvider from a dependency the scope resolves; the
 * parameters are unused.
 */
package app.webview

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import settings2.LocalSettingsProvider

object RepositoryFactoryDefinition : (Scope, ParametersHolder) -> LocalSettingsProvider {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = LocalSettingsProvider(
        scope.get()
    )
}
