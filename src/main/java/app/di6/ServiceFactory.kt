/*
 * Koin definition that creates a MarkMenuItemVisited use case over the scope's MenuItemsRepository
 * and does not use definition parameters.
 */
package app.di6

import app.menu.MenuItemsRepository
import app.menu.usecase.MarkMenuItemVisited
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ServiceFactory : Function2<Scope, ParametersHolder, MarkMenuItemVisited> {
    override fun invoke(
        factory: Scope,
        definitionParameters: ParametersHolder,
    ): MarkMenuItemVisited =
        MarkMenuItemVisited(
            factory.get<MenuItemsRepository>(),
        )
}
