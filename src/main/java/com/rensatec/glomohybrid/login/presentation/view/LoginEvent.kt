/*
 * Sealed set of the login events; an exhaustive when over LoginEvent must handle every subclass.
 * Data classes carry inputs such as a document item, a login result, configuration data or an
 * Activity, while data objects carry nothing and each exists as a single instance.
 */
package com.rensatec.glomohybrid.login.presentation.view

import android.app.Activity
import com.rensatec.glomohybrid.base.models.LoginConfigurationData
import login.model.DocumentItem
import login.model.LoginResult
import login.model.LoginState

sealed class LoginEvent {
    data class UpdateForm(val itemSelected: DocumentItem) : LoginEvent()
    data class CheckLoginState(val loginState: LoginState) : LoginEvent()
    data object InitializeView : LoginEvent()
    data object LoadLoginViewState : LoginEvent()
    data object LoadUserRememberedCredentials : LoginEvent()
    data object LoadUserRememberedBiometrics : LoginEvent()
    data object AccessingBiometrics : LoginEvent()
    data object RememberedPasswordTaped : LoginEvent()
    data class LoginButtonTaped(val data: LoginResult) : LoginEvent()
    data object BiometricAuthenticationTaped : LoginEvent()
    data object CredentialsErrorViewState : LoginEvent()
    data object BiometricsLoginError : LoginEvent()
    data class UserConfiguration(val loginConfigurationData: LoginConfigurationData) : LoginEvent()
    /**
     * The payload may be null, and its values are typed Any, so a receiver has to cast each entry.
     */
    data class NativeLinkPage(val page: String, val payload: Map<String, Any>?) : LoginEvent()
    /**
     * Holds a reference to the Activity, so any code that keeps this event also keeps that
     * Activity in memory.
     */
    data class LoadRememberedUser(val activity: Activity) : LoginEvent()
    /**
     * Carries only a length, not the password text.
     */
    data class SendFilledPasswordEvent(val dataLength: Int): LoginEvent()
}
