/*
 * Resolves the user configuration use case from Koin each time it is invoked. It uses the
 * component's own scope when the component is scoped and the root scope otherwise. The opt-in is
 * needed because reading the scope registry is internal Koin API.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package landing.viewmodel

import app.user.GetUserConfigurationUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

internal class KoinServiceLazy(
    private val koinComponent: KoinComponent,
) : () -> GetUserConfigurationUseCase {

    override fun invoke(): GetUserConfigurationUseCase {
        // Scoped components resolve from their own scope, others from the root scope
        val scope = if (koinComponent is KoinScopeComponent) {
            koinComponent.scope
        } else {
            val koinContext = koinComponent.getKoin()
            koinContext.scopeRegistry.rootScope
        }
        return scope.get(
            clazz = GetUserConfigurationUseCase::class,
            qualifier = null,
            parameters = null
        )
    }
}
