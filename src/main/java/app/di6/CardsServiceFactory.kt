/*
 * Assembles a CardsService from the scope: every bound source through getAll, the required flags
 * and dispatchers, and a repository and cache that are null when not defined.
 */
package app.di6

import cards.CardsService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CardsServiceFactory : (Scope, ParametersHolder) -> CardsService {
    override fun invoke(
        scope: Scope,
        param: ParametersHolder
    ): CardsService {
        return CardsService(
            featureFlags = scope.get(),
            sources = scope.getAll(),
            analyticsDispatchers = scope.get(),
            repository = scope.getOrNull(),
            cache = scope.getOrNull()
        )
    }
}
