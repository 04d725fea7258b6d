/*
 * Deletes the stored user data by resolving a delete-user-data use case through the view model's
 * Koin provider and loading it.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package login.viewmodel

import app.user.DeleteUserDataUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.parametersOf

internal class RemoveUserCoroutine(
    private val viewModel: LoginGlobalViewModel,
) {
    suspend fun run() {
        val koinComponent: KoinComponent = viewModel.provider
        // Resolved from the component's own scope when it has one, else from the root scope.
        val deleteUserDataUseCase: DeleteUserDataUseCase =
            (if (koinComponent is KoinScopeComponent) koinComponent.scope else koinComponent.getKoin().scopeRegistry.rootScope)
                .get<DeleteUserDataUseCase>(DeleteUserDataUseCase::class, null) { parametersOf(false) }
        // The parametersOf(false) above passes false as the use case's only construction
        // parameter.
        deleteUserDataUseCase.load()
    }
}
