@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package login.viewmodel

import app.navigate.NavigationFlowSource
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

/**
 * Supplies the navigation flow source from the holder's own scope or else the root scope.
 */
class WebRepositoryProvider(
    private val viewModel: LoginGlobalViewModel,
) : Function0<NavigationFlowSource> {
    // Resolves from the component's own scope when it has one, else from the root scope
    override fun invoke(): NavigationFlowSource =
        (viewModel.provider as KoinComponent).run {
            if (this is KoinScopeComponent) {
                this.scope
            } else {
                this.getKoin().scopeRegistry.rootScope
            }
        }.get<NavigationFlowSource>()
}
