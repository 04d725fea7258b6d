/*
 * Koin definition that builds FetchSettingsUseCase from the bound AppSettingsRepository plus every
 * observer in the scope that matches the expected type.
 */
package app.di6

import appsettings.AppSettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import settings.fetch.FetchSettingsUseCase

object CacheFactory : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = FetchSettingsUseCase(
        repository = scope.get(qualifier = null, clazz = AppSettingsRepository::class),
        observers = scope.getAll()
    )
}
