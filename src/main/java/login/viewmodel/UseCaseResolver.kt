@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package login.viewmodel

import app.user.SaveUserCredentialsUseCase
import kotlin.jvm.functions.Function0
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

/**
 * Supplies SaveUserCredentialsUseCase on demand; resolved on each invoke, with no qualifier or
 * parameters.
 */
private class UseCaseResolver(
    private val component: KoinComponent,
) : Function0<Any?> {
    // Resolved from the component's own scope when it has one, else from the root scope.
    override fun invoke(): SaveUserCredentialsUseCase =
        (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get<SaveUserCredentialsUseCase>(SaveUserCredentialsUseCase::class, null, null)
}
