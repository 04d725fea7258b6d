@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package landing.viewmodel

import app.landing.sections.ConfigureWebViewProfileUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

/**
 * Supplies a ConfigureWebViewProfileUseCase resolved lazily through the component's Koin scope,
 * using the given parameters.
 */
internal class ResolveProfileRepositoryProvider(
    private val component: KoinComponent,
    private val parameters: ViewModelFieldSupplierB,
) : () -> ConfigureWebViewProfileUseCase {
    override fun invoke(): ConfigureWebViewProfileUseCase {
        // Resolve from the component's own scope when it has one, otherwise from the root scope.
        val scope =
            if (component is KoinScopeComponent) {
                component.scope
            } else {
                component.getKoin().scopeRegistry.rootScope
            }

        // No qualifier: the binding is resolved by its type alone.
        return scope.get(ConfigureWebViewProfileUseCase::class, null, parameters)
    }
}
