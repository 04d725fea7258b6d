package app.di5

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Returns the core config of whichever ConfigSource the scope holds.
 */
class ScopeRootFactory private constructor() : Function2<Scope, ParametersHolder, Any> {

    companion object {
        val INSTANCE = ScopeRootFactory()
    }

    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        scope.get<ConfigSource>().getCoreConfig()
}
