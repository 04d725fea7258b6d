/*
 * Handles only Ready login states. It first pushes the state into the form view's model, then
 * sends CheckLoginState with that same state; other states are ignored.
 */
package com.rensatec.glomohybrid.login.presentation.view

import kotlinx.coroutines.flow.FlowCollector

class ViewStateCollector(private val activity: LoginActivity) : FlowCollector<LoginViewState> {
    override suspend fun emit(value: LoginViewState) {
        if (value is LoginViewState.Ready) {
            activity.loginView
                .viewModel
                .updateModel(value.state)

            activity.viewModel
                .onEvent(
                    LoginEvent.CheckLoginState(value.state)
                )
        }
    }
}
