package app.di7

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import notifications.provider.CountryDeeplinkDispatcherProvider

/**
 * Builds a new CountryDeeplinkDispatcherProvider on every call; it is shared only because it is registered as a single.
 */
class TokenStoreFactory : Function2<Scope, ParametersHolder, CountryDeeplinkDispatcherProvider> {
    override fun invoke(
        scope: Scope, parametersHolder: ParametersHolder
    ): CountryDeeplinkDispatcherProvider = CountryDeeplinkDispatcherProvider()

    companion object {
        val instance: TokenStoreFactory = TokenStoreFactory()
    }
}
