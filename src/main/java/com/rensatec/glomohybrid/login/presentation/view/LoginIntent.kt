package com.rensatec.glomohybrid.login.presentation.view

import com.rensatec.glomohybrid.base.models.LoginConfigurationData
import login.model.DocumentItem
import login.model.LoginState

/**
 * What the login view model is asked to do: show or reload a form, load the remembered user, start
 * a login, or react to the user's choices on the form.
 */
sealed class LoginIntent {
    data object Initialize : LoginIntent()
    data object Start : LoginIntent()
    data object LoginButtonTapped : LoginIntent()
    data object BiometricAction : LoginIntent()
    data object FilledRememberedPassword : LoginIntent()
    data class Login(val data: Any?) : LoginIntent()
    data class Configure(val data: LoginConfigurationData?) : LoginIntent()
    data class DeeplinkUser(val type: String?, val data: Map<String, Any>?) : LoginIntent()
    data class SelectDocument(val document: DocumentItem) : LoginIntent()
    data object BiometricsEnabled : LoginIntent()
    data object Reload : LoginIntent()
    data object ForgetUser : LoginIntent()
    data object ResetPassword : LoginIntent()
    data object BiometricAccess : LoginIntent()
    data object ScreenShown : LoginIntent()
    data class FormShown(val params: LoginState) : LoginIntent()
}
