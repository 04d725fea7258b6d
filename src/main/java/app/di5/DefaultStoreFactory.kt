/*
 * Koin definition that builds a new AppBootstrap per call, using neither scope nor parameters.
 */
package app.di5

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DefaultStoreFactory : (Scope, ParametersHolder) -> AppBootstrap {
    override fun invoke(scope: Scope, params: ParametersHolder): AppBootstrap = AppBootstrap()
}
