package app.login.ui

import ui.login.LoginEvent
import loginevents.loginEventKey
import login.model.LoginState
import app.store2.BaseViewModel
import app.store2.SerializerHolder

class LoginViewViewModel : BaseViewModel<LoginState>(serializer = SerializerHolder(LoginState.serializer())) {

    val store = actionFlow<LoginEvent>(key = loginEventKey)
}
