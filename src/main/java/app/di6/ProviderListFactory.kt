/*
 * Returns a fixed two-item list of menu processors in this order: a SpecMenuProcessor fed by the
 * scope's menu use case, then a UserMenuFilter.
 */
package app.di6

import app.menu5.MenuProcessor
import app.menu5.SpecMenuProcessor
import app.menu5.UserMenuFilter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProviderListFactory : (Scope, ParametersHolder) -> List<MenuProcessor> {
    override fun invoke(
        scope: Scope,
        param: ParametersHolder
    ): List<MenuProcessor> {
        return listOf(
            SpecMenuProcessor(
                getMenuUseCase = scope.get()
            ),
            UserMenuFilter(),
        )
    }
}
