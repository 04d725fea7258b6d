/*
 * Keeps the login screen's flows on a base view model that serializes LoginCredentialsState.
 * Outside code writes mutableState while readers get the read-only state view, and submitEnabled
 * reuses the validator's validity flow as it is.
 */
package ui.login

import login.model.DocumentItem
import login.model.LoginCredentialsState
import dialog.PickerDialogState
import app.validation3.FormValidator
import app.store2.ActionSpec
import app.store2.BaseViewModel
import app.store2.MappedFlow
import app.store2.SerializerHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class LoginViewModel(
    val formValidatorHandler: FormValidator,
    val documentListSelector: PickerDialogState
) : BaseViewModel<LoginCredentialsState>(SerializerHolder(LoginCredentialsState.serializer())) {
    val loginEvent: MappedFlow = actionFlow(loginEventKey)
    val mutableState = MutableStateFlow(DocumentItem("", ""))
    val state = mutableState.asStateFlow()
    val submitEnabled = formValidatorHandler.validityFlow

    companion object {
        /**
         * Living in the companion, one key is shared, so every instance's loginEvent maps the same
         * action name.
         */
        val loginEventKey = ActionSpec<LoginEvent>("login-event")
    }

}
