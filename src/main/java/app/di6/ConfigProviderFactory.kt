package app.di6

import gatewayconfig.GlobalConfigHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates a GlobalConfigHolder whose only constructor argument is resolved from the scope by type;
 * the parameters are ignored.
 */
internal object ConfigProviderFactory : (Scope, ParametersHolder) -> GlobalConfigHolder {
    override fun invoke(
        scope: Scope,
        param: ParametersHolder
    ): GlobalConfigHolder {
        return GlobalConfigHolder(scope.get())
    }
}
