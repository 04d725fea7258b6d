package ui.login

import app.ui.binding.applyEnabled
import com.rensatec.component.ui.login.credentials.LoginCredentialsView
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for the state flow of the given LoginCredentialsView.
 *
 * Fires [LoginEvent.OnLoginFieldsFilled] when a true value arrives and always
 * passes the value on to the login button binding.
 */
class ObserveStateCollector(
    private val view: LoginCredentialsView
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            view.viewModel.fire(LoginViewModel.loginEventKey, LoginEvent.OnLoginFieldsFilled)
        }
        view.loginButton.applyEnabled(value)
    }
}
