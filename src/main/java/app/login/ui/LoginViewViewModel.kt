/*
 * View model holding LoginState, read through its serializer, with store holding the action flow
 * registered under the login event key.
 */
package app.login.ui

import ui.login.LoginEvent
import ui.login.LoginViewModel.Companion.loginEventKey
import login.model.LoginState
import app.store2.BaseViewModel
import app.store2.SerializerHolder

class LoginViewViewModel : BaseViewModel<LoginState>(deserializer = SerializerHolder(LoginState.serializer())) {

    val store = actionFlow(spec = loginEventKey)
}
