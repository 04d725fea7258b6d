/*
 * Assembles a MenuDataManager from a new KoinComponentHolder, used as its use case factory, and
 * from dispatchers resolved from the scope.
 */
package app.di6

import kotlin.jvm.internal.Lambda
import slidemenu.menu.KoinComponentHolder
import slidemenu.menu.MenuDataManager
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ProviderChainFactory : Lambda<MenuDataManager>(2), Function2<Scope, ParametersHolder, MenuDataManager> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): MenuDataManager {
        // The KoinComponentHolder is constructed here rather than resolved, so each manager gets
        // its own instance.
        return MenuDataManager(
            useCaseFactory = KoinComponentHolder(),
            dispatchers = scope.get()
        )
    }
}
