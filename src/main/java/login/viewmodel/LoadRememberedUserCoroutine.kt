/*
 * Loads the stored remembered user into the view model and, if one exists, fetches its header.
 * When the FIDO flag is on, it sends a biometric check, initialises start-screen user state and
 * then sends a biometric auth request, in that order.
 */
package login.viewmodel

import app.channel.reaction.dispatch
import biometric.login.BiometricAuthCallback
import login.model.RememberedUserType

class LoadRememberedUserCoroutine(
    private val viewModel: LoginGlobalViewModel,
) {
    suspend fun run() {
        val rememberedUser = viewModel.getStoredRememberedUser()
        viewModel.rememberedUser = rememberedUser
        val resolvedRememberedUser = viewModel.rememberedUser
        if (resolvedRememberedUser != null) {
            viewModel.fetchHeader(resolvedRememberedUser, viewModel.accountType)
            if (viewModel.fidoFeatureFlag.value.get()) {
                dispatch("login-view-model", BiometricAuthCallback.BiometricActions.biometricCheckAction, null)
                viewModel.initializeUserState(RememberedUserType.StartScreenRememberedUser)
                dispatch("login-view-model", BiometricAuthCallback.BiometricActions.biometricAuthAction, null)
            }
        }
    }
}
