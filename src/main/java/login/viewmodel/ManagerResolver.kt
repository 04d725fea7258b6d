package login.viewmodel

import kotlin.jvm.functions.Function0
import login.GetCustomerUseCase

/**
 * Supplies GetCustomerUseCase on demand, resolved afresh on every invoke call.
 */
private class ManagerResolver(
    private val component: ou0.a_2,
) : Function0<Any?> {
    // Resolved from the component's own scope when it has one, else from the root scope.
    override fun invoke(): GetCustomerUseCase =
        (if (component is ou0.b_2) component.i() else component.getKoin().a.d)
            .b(null, GetCustomerUseCase::class, null)
}
