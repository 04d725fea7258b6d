/*
 * Bundles the activity, prompt settings, authentication type, key alias and
 * enrollment-invalidation flag for one biometric storage request.
 */
package com.rensatec.localstorage.model

import androidx.annotation.Keep
import androidx.fragment.app.FragmentActivity

import com.rensatec.biometrics.authenticator.data.AuthenticationType

import androidx.biometric.BiometricPrompt.PromptInfo

@Keep
data class BiometricsStorageData(
    val activity: FragmentActivity,
    val biometrics: PromptInfo,
    val authenticationType: AuthenticationType,
    val aliasSecureKey: String,
    val invalidateAliasByBiometricEnrollment: Boolean
)
