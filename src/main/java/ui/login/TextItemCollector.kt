package ui.login

import app.forminput.SpinnerInputView
import com.rensatec.component.ui.login.credentials.LoginCredentialsView
import kotlinx.coroutines.flow.FlowCollector
import login.model.DocumentItem

/**
 * Collector for the text of the DocumentItem spinner for a given
 * LoginCredentialsView
 *
 */
class TextItemCollector(
    private val inputField: SpinnerInputView,
    private val view: LoginCredentialsView
) : FlowCollector<DocumentItem> {
    override suspend fun emit(value: DocumentItem) {
        inputField.setText(value.name)
        if (value.tag.isNotEmpty()) {
            view.showLoginButton()
        }
    }
}
