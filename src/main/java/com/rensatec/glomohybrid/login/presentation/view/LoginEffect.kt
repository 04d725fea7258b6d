/*
 * Sealed set of four effect values: two data classes holding a nullable string, and two data
 * objects with no payload.
 */
package com.rensatec.glomohybrid.login.presentation.view

sealed class LoginEffect {
    data class OpenDialer(val phoneNumber: String?): LoginEffect()
    data class SendMessageToCells(val webMessage: String?): LoginEffect()
    data object OpenKeyBoard: LoginEffect()
    data object CloseLogin: LoginEffect()
}
