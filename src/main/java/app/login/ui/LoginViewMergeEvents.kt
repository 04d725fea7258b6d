package app.login.ui

import kotlinx.coroutines.flow.Flow
import ui.login.LoginEvent
import loginevents.loginEventKey

suspend fun Flow<LoginEvent>.mergeEvents(viewModel: LoginViewViewModel) {
  this.collect {
    viewModel.fire(key = loginEventKey, it)
  }
}
