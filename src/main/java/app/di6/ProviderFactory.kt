package app.di6

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.menu.MenuItemsRepository
import app.menu.usecase.MenuItemsSource

/**
 * Builds a MenuItemsSource over the MenuItemsRepository resolved from the scope, with no
 * qualifier.
 */
internal object ProviderFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return MenuItemsSource(scope.get(null, MenuItemsRepository::class, null))
    }
}
