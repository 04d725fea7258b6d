package login.viewmodel

import app.channel.reaction.dispatch
import biometric.BiometricEvent
import login.model.UserType

class LoadRememberedUserCoroutine(
    private val viewModel: LoginGlobalViewModel,
) {
    /**
     * Loads the stored remembered user and, when one resolves, fetches its avatar and may start
     * the biometric flow.
     */
    suspend fun run() {
        val rememberedUser = viewModel.loadRememberedUserFromStorage()
        viewModel.rememberedUser = rememberedUser
        val resolvedRememberedUser = viewModel.currentRememberedUser()
        if (resolvedRememberedUser != null) {
            viewModel.loadAvatar(resolvedRememberedUser.alias)
            // The biometric check is dispatched before the user type switches and the auth action
            // follows it.
            if (viewModel.fidoFeatureFlag.value.isAvailable()) {
                dispatch("login-view-model", BiometricEvent.BiometricActions.biometricCheckAction, null)
                viewModel.setUserType(UserType.ACCESSING_BIOMETRIC)
                dispatch("login-view-model", BiometricEvent.BiometricActions.biometricAuthAction, null)
            }
        }
    }
}
