package credentials

import com.rensatec.component.ui.login.credentials.LoginCredentialsView
import ui.login.LoginEvent
import ui.login.LoginViewModel

/** Tells the credentials form's view model how many characters the password field holds after each change. */
class PasswordTextLengthListener(private val view: LoginCredentialsView) : (String?, Int, Int) -> Unit {
    override fun invoke(text: String?, start: Int, count: Int) {
        view.viewModel.fire(LoginViewModel.loginEventKey, LoginEvent.OnPasswordDataInsertedLength(text?.length ?: 0))
    }
}
