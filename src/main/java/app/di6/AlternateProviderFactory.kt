/*
 * Koin definition that builds a MenuVersionUpdater from the MenuItemsRepository resolved in the
 * current scope and ignores its parameters.
 */
package app.di6

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.menu.MenuItemsRepository
import app.menu.usecase.MenuVersionUpdater

internal object AlternateProviderFactory : (Scope, ParametersHolder) -> MenuVersionUpdater {
    override fun invoke(scope: Scope, params: ParametersHolder): MenuVersionUpdater {
        return MenuVersionUpdater(scope.get<MenuItemsRepository>())
    }
}
