/*
 * Handles a login tap: it builds credentials from the login request and the remembered user,
 * stores them on the view model, and saves the user field as the remembered document on the IO
 * dispatcher. It then dispatches a loginRequested event with the user and password.
 */
package login.viewmodel

import app.channel.reaction.dispatch
import kotlinx.coroutines.withContext
import login.model.LoginResult
import app.login.model.LoginCredentials
import loginevents.LoginViewModelEvents

class HandleLoginButtonTapCoroutine(
    private val viewModel: LoginGlobalViewModel,
    private val loginRequest: LoginResult,
) {
    suspend fun run() {
        val credentials =
            viewModel.errorMessageFactory.value
                .buildMessage(loginRequest, viewModel.rememberedUser)
        viewModel.userValid = credentials
        val alias = viewModel.userValid.user
        // withContext suspends until the save returns, so the event below goes out only after
        // storage completes.
        withContext(viewModel.analyticsDispatchers.ioDispatcher()) {
            StoreRememberedUserDocumentCoroutine(viewModel, alias).run()
        }
        // The credentials are read again here, so the event carries them as they stand after the
        // save.
        dispatch(
            "login-view-model",
            LoginViewModelEvents.loginRequested,
            LoginCredentials(viewModel.userValid.user, viewModel.userValid.password),
        )
    }
}
