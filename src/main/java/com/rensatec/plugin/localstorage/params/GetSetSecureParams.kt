/*
 * Holds a key and biometric prompt settings with shared validation, and is left open so the get
 * and set secure parameter types can extend it.
 */
package com.rensatec.plugin.localstorage.params

import androidx.annotation.Keep
import plugin.localstorage.isInvalidAuthType
import com.rensatec.biometrics.authenticator.data.AuthenticationType
import validation.InboxParamsBase

@Keep
open class GetSetSecureParams constructor(
    val key: String? = null,
    val authenticationType: String? = AuthenticationType.STRONG.name,
    val invalidateAliasByBiometricEnrollment: Boolean? = false,
    val biometricTitle: String? = "Biometric Authentication",
    val biometricSubtitle: String? = "",
    val biometricDescription: String? = "",
    val biometricNegativeButton: String? = "Cancel",
    val biometricConfirmation: Boolean? = false
) : InboxParamsBase {
    /**
     * Malformed when the key, title or negative button text is null or empty, when the
     * invalidation flag is null, or when isInvalidAuthType rejects the type; subtitle, description
     * and confirmation go unchecked.
     */
    override fun isMalformed() =
        key.isNullOrEmpty()
                || authenticationType.isInvalidAuthType()
                || biometricTitle.isNullOrEmpty()
                || biometricNegativeButton.isNullOrEmpty()
                || invalidateAliasByBiometricEnrollment == null
}
