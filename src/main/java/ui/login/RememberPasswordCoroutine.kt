package ui.login

import com.rensatec.component.ui.login.credentials.LoginCredentialsView

/**
 * Fires [LoginEvent.OnRememberPasswordToggled] on the view model of the given
 * LoginCredentialsView
 */
fun rememberPasswordCoroutine(view: LoginCredentialsView) {
    view.viewModel.fire(
        LoginViewModel.loginEventKey,
        LoginEvent.OnRememberPasswordToggled
    )
}
