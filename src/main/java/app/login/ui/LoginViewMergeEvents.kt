package app.login.ui

import kotlinx.coroutines.flow.Flow
import ui.login.LoginEvent
import ui.login.LoginViewModel.Companion.loginEventKey

suspend fun Flow<LoginEvent>.mergeEvents(viewModel: LoginViewViewModel) {
  this.collect {
    viewModel.fire(actionSpec = loginEventKey, it)
  }
}
