package com.rensatec.plugin.localstorage.params

import androidx.annotation.Keep
import plugin.localstorage.isInvalidAuthType
import com.rensatec.biometrics.authenticator.data.AuthenticationType
import validation.InboxParamsBase

@Keep
data class IsBiometricAvailableParam constructor(
    val authenticationType: String? = AuthenticationType.STRONG.name
) : InboxParamsBase {
    /**
     * Defaults to STRONG, but an explicit null or an unknown name goes to the authentication type check for
     * judgement.
     */
    override fun isMalformed() = authenticationType.isInvalidAuthType()
}
