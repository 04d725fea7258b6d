package app.login.ui

import kotlinx.coroutines.flow.Flow
import ui.login.LoginEvent
import ui.login.LoginViewModel.Companion.loginEventKey

/** Sends each login event of a form's event flow on to the login view's own flow. */
suspend fun Flow<Any>.mergeEvents(viewModel: LoginViewViewModel) {
  this.collect {
    viewModel.fire(actionSpec = loginEventKey, it as LoginEvent)
  }
}
