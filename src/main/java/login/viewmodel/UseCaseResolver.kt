package login.viewmodel

import app.user.SaveUserCredentialsUseCase
import kotlin.jvm.functions.Function0

/**
 * Supplies SaveUserCredentialsUseCase on demand; resolved on each invoke, with no qualifier or
 * parameters.
 */
private class UseCaseResolver(
    private val component: ou0.a_2,
) : Function0<Any?> {
    // Resolved from the component's own scope when it has one, else from the root scope.
    override fun invoke(): SaveUserCredentialsUseCase =
        (if (component is ou0.b_2) component.i() else component.getKoin().a.d)
            .b(null, SaveUserCredentialsUseCase::class, null)
}
