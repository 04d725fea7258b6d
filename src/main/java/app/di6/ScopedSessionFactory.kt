/*
 * Creates a DynamicModuleInstaller whose service holder is the first injection parameter; the
 * scope is not used.
 */
package app.di6

import norlarix.DynamicModuleInstaller
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedSessionFactory : (Scope, ParametersHolder) -> DynamicModuleInstaller {
    override fun invoke(
        scope: Scope,
        param: ParametersHolder
    ): DynamicModuleInstaller {
        return DynamicModuleInstaller(
            serviceHolder = param.component1()
        )
    }
}
