package login.viewmodel

import app.channel.reaction.dispatch
import kotlinx.coroutines.withContext
import login.model.LoginResult
import loginchannel.LoginChannelEvent

/**
 * Runs one login-button tap: builds credentials, saves the profile alias as the remembered
 * document off the main thread, then announces the tap.
 */
class HandleLoginButtonTapCoroutine(
    private val viewModel: LoginGlobalViewModel,
    private val loginRequest: LoginResult,
) {
    suspend fun run() {
        val credentials =
            viewModel.errorMessageFactory.value
                .buildMessage(loginRequest, viewModel.currentRememberedUser())
        viewModel.userCredentials = credentials
        val currentUserProfile = viewModel.currentUserProfile()
        val alias = currentUserProfile.alias
        // The save runs on the io dispatcher and must finish before the tap event is dispatched.
        withContext(viewModel.analyticsDispatchers.value.io) {
            StoreRememberedUserDocumentCoroutine(viewModel, alias).run()
        }
        // The profile is read again here, so the event carries the profile as it stands after the
        // save.
        dispatch(
            "login-view-model",
            LoginChannelEvent.LOGIN_BUTTON_TAP,
            viewModel.currentUserProfile(),
        )
    }
}
