/*
 * Saves the given document as the remembered user's document. It resolves the save use case from
 * the provider's Koin scope and writes the value under a fixed key into its data source's storage,
 * aimed at all storage targets.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package login.viewmodel

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import app.user.SaveUserDocumentUseCase
import app.user.DocumentRequest
import app.storage2.StorageTarget

class StoreRememberedUserDocumentCoroutine(
    private val viewModel: LoginGlobalViewModel,
    private val document: String,
) {
    suspend fun run() {
        // Resolves from the component's own scope when it has one, else from the root scope
        val useCase: SaveUserDocumentUseCase =
            (viewModel.provider as KoinComponent).run {
                if (this is KoinScopeComponent) {
                    this.scope
                } else {
                    this.getKoin().scopeRegistry.rootScope
                }
            }.get()
        val request = DocumentRequest(document = document)
        // The use case's own transform is not called; the write goes straight to its data source's
        // storage.
        val dataSource = useCase.rememberedUserDataSource
        dataSource.storage.put(
            "remembered_user_document",
            document,
            true,
            StorageTarget.All,
        )
    }
}
