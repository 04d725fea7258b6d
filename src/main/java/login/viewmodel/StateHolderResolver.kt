package login.viewmodel

import app.user.SavePnnCustomerUseCase
import kotlin.jvm.functions.Function0

/**
 * Supplies SavePnnCustomerUseCase on demand; resolved on each invoke, with no qualifier or
 * parameters.
 */
private class StateHolderResolver(
    private val component: ou0.a_2,
) : Function0<Any?> {
    // Resolved from the component's own scope when it has one, else from the root scope.
    override fun invoke(): SavePnnCustomerUseCase =
        (if (component is ou0.b_2) component.i() else component.getKoin().a.d)
            .b(null, SavePnnCustomerUseCase::class, null)
}
