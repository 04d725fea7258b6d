/*
 * Forwards each event from the login form view to the activity's view model as a LoginEvent, with
 * one mapping per event type. OnLoginFieldsFilled and any unmatched event produce nothing.
 */
package com.rensatec.glomohybrid.login.presentation.view

import kotlinx.coroutines.flow.FlowCollector
import ui.login.LoginEvent as LoginViewEvent

class LoginEventCollector(private val activity: LoginActivity) : FlowCollector<LoginViewEvent> {
    override suspend fun emit(value: LoginViewEvent) {
        if (value is LoginViewEvent.OnLoginButtonTaped) {
            activity.viewModel.onEvent(
                LoginEvent.LoginButtonTaped(value.data)
            )
        } else if (value is LoginViewEvent.OnBackPressed) {
            // A back press on the form is sent as BiometricAuthenticationTaped, not as a back
            // event.
            activity.viewModel.onEvent(
                LoginEvent.BiometricAuthenticationTaped
            )
        } else if (value is LoginViewEvent.OnRememberPasswordToggled) {
            activity.viewModel.onEvent(
                LoginEvent.RememberedPasswordTaped
            )
        } else if (value is LoginViewEvent.OnItemListSelected) {
            // The chosen document item is passed on as a form update.
            activity.viewModel.onEvent(
                LoginEvent.UpdateForm(value.documentItem)
            )
        } else if (value is LoginViewEvent.OnPasswordDataInsertedLength) {
            // Only the length of the password is forwarded, never its characters.
            activity.viewModel.onEvent(
                LoginEvent.SendFilledPasswordEvent(value.dataLength)
            )
        } else if (value is LoginViewEvent.OnLoginFieldsFilled) {
            // Filled fields need no login event
        }
    }
}
