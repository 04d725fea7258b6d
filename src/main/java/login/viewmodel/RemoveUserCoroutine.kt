package login.viewmodel

import app.user.DeleteUserDataUseCase

/**
 * Deletes the stored user data through a use case resolved on each run.
 */
internal class RemoveUserCoroutine(
    private val viewModel: LoginGlobalViewModel,
) {
    suspend fun run() {
        val koinComponent = viewModel.koinComponent
        // Resolved from the component's own scope when it has one, else from the root scope.
        val deleteUserDataUseCase: DeleteUserDataUseCase =
            (if (koinComponent is ou0.b_2) koinComponent.i() else koinComponent.getKoin().a.d)
                .b({ uu0.b_2.a(false) }, DeleteUserDataUseCase::class, null)
        deleteUserDataUseCase.load()
    }
}
