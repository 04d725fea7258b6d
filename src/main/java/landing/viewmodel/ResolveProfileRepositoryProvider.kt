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

        // Passes null as the third argument to b.
        return scope.b(
            parameters,
            ConfigureWebViewProfileUseCase::class,
            null,
        )
    }
}
