/*
 * Reports a failed authentication attempt with a message that defaults to a fixed text.
 */
package com.rensatec.plugin.biometrics.command.response

import androidx.annotation.Keep
import actions.ActionBase as BaseDTO

@Keep
data class AuthenticationFailedDTO(
    val message: String = "Authentication attempt failed"
) : BaseDTO()
