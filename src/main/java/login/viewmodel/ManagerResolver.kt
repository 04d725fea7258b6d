@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package login.viewmodel

import kotlin.jvm.functions.Function0
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import login.GetCustomerUseCase

/**
 * Supplies GetCustomerUseCase on demand, resolved afresh on every invoke call.
 */
private class ManagerResolver(
    private val component: KoinComponent,
) : Function0<Any?> {
    // Resolved from the component's own scope when it has one, else from the root scope.
    override fun invoke(): GetCustomerUseCase =
        (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get<GetCustomerUseCase>(GetCustomerUseCase::class, null, null)
}
