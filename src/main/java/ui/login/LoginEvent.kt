package ui.login

import login.model.DocumentItem
import login.model.LoginResult

/**
 * Sealed class for the Login-related events
 *
 */
sealed class LoginEvent {
    /**
     * Fired when a document item is selected from the list.
     *
     * @property documentItem The [DocumentItem] item that has been selected.
     */
    data class OnItemListSelected(val documentItem: DocumentItem) : LoginEvent()

    /**
     * Fired when the main login button is pressed
     *
     */
    data class OnLoginButtonTaped(val data: LoginResult) : LoginEvent()

    /**
     * Fired when the observed state flow emits true
     *
     */
    object OnLoginFieldsFilled : LoginEvent()

    /**
     * Carries the length of the data inserted in the password field
     */
    data class OnPasswordDataInsertedLength(val dataLength: Int) : LoginEvent()

    object OnBackPressed : LoginEvent()

    /**
     * Fired when the remember password option is updated in the UI.
     *
     */
    object OnRememberPasswordToggled : LoginEvent()
}
