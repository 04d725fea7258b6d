/*
 * Sealed view state with one case, Ready, which wraps a LoginState.
 */
package com.rensatec.glomohybrid.login.presentation.view

import login.model.LoginState

sealed class LoginViewState {
    data class Ready(val state: LoginState): LoginViewState()
}
