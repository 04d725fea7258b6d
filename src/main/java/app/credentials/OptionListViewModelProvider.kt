/*
 * Resolves a FetchSettingsUseCase from the component's own scope when it is a KoinScopeComponent,
 * otherwise from its Koin root scope, with no qualifier and no parameters.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package app.credentials

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import settings.fetch.FetchSettingsUseCase

class OptionListViewModelProvider(val scope: KoinComponent) : Function0<FetchSettingsUseCase> {
  override fun invoke(): FetchSettingsUseCase =
    (if (scope is KoinScopeComponent) scope.scope else scope.getKoin().scopeRegistry.rootScope)
      .get(
        clazz = FetchSettingsUseCase::class,
        qualifier = null,
        parameters = null
      )
}
