/*
 * Adds a string value to the shared secure parameters; its validation repeats every inherited
 * check and also rejects a null or empty value.
 */
package com.rensatec.plugin.localstorage.params

import androidx.annotation.Keep
import plugin.localstorage.isInvalidAuthType

@Keep
data class SetSecureParam constructor(
    val value: String? = null
) : GetSetSecureParams() {
    override fun isMalformed() =
        key.isNullOrEmpty()
                || authenticationType.isInvalidAuthType()
                || biometricTitle.isNullOrEmpty()
                || biometricNegativeButton.isNullOrEmpty()
                || invalidateAliasByBiometricEnrollment == null
                || value.isNullOrEmpty()
}
