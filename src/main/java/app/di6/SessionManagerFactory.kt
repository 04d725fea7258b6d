/*
 * Creates a ContextProviderBinding whose provider is the first injection parameter; the scope is
 * not used.
 */
package app.di6

import app.landing.sections.ContextProviderBinding
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SessionManagerFactory : (Scope, ParametersHolder) -> ContextProviderBinding {
    override fun invoke(
        scope: Scope,
        param: ParametersHolder
    ): ContextProviderBinding {
        return ContextProviderBinding(
            provider = param.component1()
        )
    }
}
