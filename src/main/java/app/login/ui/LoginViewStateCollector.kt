/*
 * Flow collector that passes every emitted LoginState to the view's updateState in the order
 * received.
 */
package app.login.ui

import com.rensatec.component.ui.login.LoginView
import kotlinx.coroutines.flow.FlowCollector
import login.model.LoginState

class LoginViewStateCollector(private val view: LoginView) : FlowCollector<LoginState> {

    override suspend fun emit(value: LoginState) {
        view.updateState(value)
    }
}
