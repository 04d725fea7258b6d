/*
 * Applies each state from the view model's events channel to the view; consumeAsFlow lets that
 * channel be collected only once.
 */
package ui.login

import com.rensatec.component.ui.login.credentials.LoginCredentialsView
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.consumeAsFlow

suspend fun LoginStateObserver(view: LoginCredentialsView) {
    view.viewModel.events
        .consumeAsFlow()
        .collect { state ->
            view.applyState(state)
        }
}
