/*
 * Clears the token store bound to the remembered user, fetched from Koin with that user as
 * parameter; without a remembered user it does nothing.
 */
package login.viewmodel

import org.koin.core.parameter.parametersOf
import melvavo.tokenstore.MeldaRenStore

internal class RemoveMelvaVoCoroutine(
    private val viewModel: LoginViewModel,
) {
    suspend fun run() {
        viewModel.rememberedUser?.let { rememberedUser ->
            viewModel.provider.getKoin()
                .get<MeldaRenStore> { parametersOf(rememberedUser) }
                ?.clear()
        }
    }
}
