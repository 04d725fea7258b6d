package login.viewmodel

import app.user.SaveRememberedUserUseCase
import app.user.UserCredentials

/**
 * Packs the document number, type, alias, user id and remember flag into one UserCredentials
 * record and hands it to the save use case.
 */
class StoreRememberedUserDataCoroutine(
    private val viewModel: LoginGlobalViewModel,
    private val documentNumber: String,
    private val documentType: String,
    private val remember: Boolean,
    private val alias: String,
    private val userId: String,
) {
    suspend fun run() {
        // Resolves from the component's own scope when it has one, else from the root scope
        val useCase: SaveRememberedUserUseCase =
            viewModel.koinHolder.run {
                if (this is app.koin2.KoinScopeComponent) {
                    this.scope
                } else {
                    this.getKoin().scopeRegistry.rootScope
                }
            }.get()
        val userCredentials =
            UserCredentials(
                userNumber = documentNumber,
                userType = documentType,
                alias = alias,
                userId = userId,
                rememberedUser = remember,
            )
        // The remember flag travels inside the record, so a false value is stored as well, not
        // skipped.
        useCase.storeRememberedUser(userCredentials)
    }
}
