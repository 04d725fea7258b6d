package app.di7

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import notifications.provider.CountryDeeplinkDispatcherProvider as TokenStore

/**
 * Builds a new TokenStore on every call; it is shared only because it is registered as a single.
 */
class TokenStoreFactory : Function2<Scope, ParametersHolder, TokenStore> {
    override fun invoke(
        scope: Scope, parametersHolder: ParametersHolder
    ): TokenStore = TokenStore()

    companion object {
        val instance: TokenStoreFactory = TokenStoreFactory()
    }
}
