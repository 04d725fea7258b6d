package app.ui.handlers

import app.store2.BaseViewModel
import app.store2.SerializerHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import login.model.InputFormResult
import login.model.LoginResult
import login.model.RememberedUserState
import ui.login.LoginEvent
import ui.login.LoginViewModel
import app.validation3.FormValidator

class FormViewModel(
    val formValidatorHandler: FormValidator
) : BaseViewModel<RememberedUserState>(SerializerHolder(RememberedUserState.serializer())) {

    val buttonState = actionFlow(LoginViewModel.loginEventKey)

    val validityFlow: StateFlow<Boolean> = formValidatorHandler.validityFlow

    // Each state the form is given (updateModel), taken once from the events channel for both flows below.
    private val models = events.receiveAsFlow().shareIn(this, SharingStarted.Eagerly)

    /** The states of the password form: a remembered user without biometric access. */
    val state: Flow<RememberedUserState> = models.filter { it.biometricState == null }

    /** The states of the biometric form: a remembered user who enters with biometrics. */
    val biometricAccess: Flow<RememberedUserState> = models.filter { it.biometricState != null }

    /**
     * Each button type maps to exactly one login event on the shared login event key.
     */
    fun onButtonClick(buttonType: ExtensionStarter) {
        when (buttonType) {
            ExtensionStarter.PRIMARY -> {
                // first() throws NoSuchElementException if no input is registered, and only the
                // first input is sent.
                val input = formValidatorHandler.inputs.first()
                val formResult = InputFormResult(input.inputFieldIdentifier, input.currentValue)
                val loginResult = LoginResult(listOf(formResult))
                fire(LoginViewModel.loginEventKey, LoginEvent.OnLoginButtonTaped(loginResult))
            }
            ExtensionStarter.BACK -> {
                fire(LoginViewModel.loginEventKey, LoginEvent.OnBackPressed)
            }
            ExtensionStarter.BIOMETRIC -> {
                fire(LoginViewModel.loginEventKey, LoginEvent.OnRememberPasswordToggled)
            }
        }
    }
}
