package app.ui.handlers

import app.store2.BaseViewModel
import app.store2.SerializerHolder
import kotlinx.coroutines.flow.StateFlow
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
