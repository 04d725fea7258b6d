/*
 * Saves remembered-user data. It resolves the save use case from the provider's Koin scope and
 * passes it the document number, type, alias, user id and remember flag as UserCredentials.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package login.viewmodel

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import app.user.SaveRememberedUserUseCase
import app.user.UserCredentials

class StoreRememberedUserDataCoroutine(
    private val viewModel: LoginGlobalViewModel,
    private val documentNumber: String?,
    private val documentType: String?,
    private val remember: Boolean,
    private val alias: String?,
    private val userId: String?,
) {
    suspend fun run() {
        // Resolves from the component's own scope when it has one, else from the root scope
        val useCase: SaveRememberedUserUseCase =
            (viewModel.provider as KoinComponent).run {
                if (this is KoinScopeComponent) {
                    this.scope
                } else {
                    this.getKoin().scopeRegistry.rootScope
                }
            }.get()
        // A null document number becomes an empty string, while type, alias and user id are passed
        // through even when null.
        val userCredentials =
            UserCredentials(
                documentNumber.orEmpty(),
                documentType,
                alias,
                userId,
                remember,
            )
        useCase.transform(userCredentials)
    }
}
