package com.rensatec.glomohybrid.login.presentation.view

import kotlinx.coroutines.flow.FlowCollector
import loginview.LoginViewEvent

class LoginEventCollector(private val activity: LoginActivity) : FlowCollector<LoginViewEvent> {
    override suspend fun emit(value: LoginViewEvent) {
        // Translates each view event into one login event; other event types send nothing.
        if (value is LoginViewEvent.OnLoginButtonTapped) {
            activity.viewModel.sendEvent(
                LoginEvent.LoginButtonTapped(value.data)
            )
        } else if (value is LoginViewEvent.OnBackPressed) {
            // Back press is forwarded as the biometric authentication event, not as navigation.
            activity.viewModel.sendEvent(
                LoginEvent.BiometricAuthenticationTaped
            )
        } else if (value is LoginViewEvent.OnRememberPasswordToggled) {
            activity.viewModel.sendEvent(
                LoginEvent.RememberedPasswordTaped
            )
        } else if (value is LoginViewEvent.OnItemListSelected) {
            activity.viewModel.sendEvent(
                LoginEvent.UpdateForm(value.documentItem)
            )
        } else if (value is LoginViewEvent.OnPasswordDataInsertedLength) {
            // Forwards only the password length, not its content.
            activity.viewModel.sendEvent(
                LoginEvent.SendFilledPasswordEvent(value.dataLength)
            )
        } else if (value is LoginViewEvent.OnLoginFieldsFilled) {
            // Filled fields need no login event
        }
    }
}
