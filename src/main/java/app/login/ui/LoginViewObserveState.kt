package app.login.ui

import com.rensatec.component.ui.login.LoginView
import kotlinx.coroutines.flow.consumeAsFlow

suspend fun LoginView.observeState() {
  viewModel.events.consumeAsFlow().collect(LoginViewStateCollector(this))
}
