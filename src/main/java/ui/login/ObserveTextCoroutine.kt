package ui.login

import app.forminput.SpinnerInputView
import com.rensatec.component.ui.login.credentials.LoginCredentialsView

/**
 * Coroutine wrapper in order to call collector for text of the ViewModel from the given
 * LoginCredentialsView
 */
suspend fun observeTextCoroutine(view: LoginCredentialsView, inputField: SpinnerInputView) {
    view.viewModel.state.collect(TextItemCollector(inputField, view))
}
