/*
 * Koin definition that builds a MenuItemsSource from the scope's MenuItemsRepository and ignores
 * its parameters.
 */
package app.di6

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.menu.MenuItemsRepository
import app.menu.usecase.MenuItemsSource

internal object ProviderFactory : (Scope, ParametersHolder) -> MenuItemsSource {
    override fun invoke(scope: Scope, params: ParametersHolder): MenuItemsSource {
        return MenuItemsSource(scope.get<MenuItemsRepository>())
    }
}
