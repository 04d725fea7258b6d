@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package landing.viewmodel

import app.landing.sections.IndexedProviderBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

/**
 * Supplies an IndexedProviderBinding resolved lazily through the component's Koin scope, using the
 * given parameters.
 */
internal class ResolveTokenUseCaseProvider(
    private val component: KoinComponent,
    private val parameters: ViewModelFieldSupplierD,
) : () -> IndexedProviderBinding {
    override fun invoke(): IndexedProviderBinding {
        // Resolve from the component's own scope when it has one, otherwise from the root scope.
        val scope =
            if (component is KoinScopeComponent) {
                component.scope
            } else {
                component.getKoin().scopeRegistry.rootScope
            }

        // No qualifier: the binding is resolved by its type alone.
        return scope.get(IndexedProviderBinding::class, null, parameters)
    }
}
