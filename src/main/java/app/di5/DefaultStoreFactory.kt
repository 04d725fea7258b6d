package app.di5

import app.koin.params.ParametersHolder
import app.koin.scope.Scope

object DefaultStoreFactory : (Scope, ParametersHolder) -> AppBootstrap {
    /**
     * Scope and parameters are ignored.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): AppBootstrap = AppBootstrap()
}
