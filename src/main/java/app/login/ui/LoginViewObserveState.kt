/*
 * Drains the view model's events channel, handing each element to the view's state collector.
 */
package app.login.ui

import com.rensatec.component.ui.login.LoginView
import kotlinx.coroutines.flow.receiveAsFlow

suspend fun LoginView.observeState() {
  viewModel.events.receiveAsFlow().collect(LoginViewStateCollector(this))
}
