/*
 * Maps GetSetSecureParams to a biometric PromptInfo and then, together with an activity, to
 * BiometricsStorageData. The prompt is built first because toStorageData takes it as input.
 */
package plugin.localstorage

import androidx.fragment.app.FragmentActivity
import androidx.biometric.BiometricPrompt.PromptInfo
import com.rensatec.localstorage.model.BiometricsStorageData
import com.rensatec.plugin.localstorage.params.GetSetSecureParams

fun GetSetSecureParams.toPromptInfo(): PromptInfo =
    PromptInfo.Builder().apply {
        // Each field is asserted non-null, so a single missing one throws NullPointerException
        // before build() is reached.
        setTitle(biometricTitle!!)
        setSubtitle(biometricSubtitle!!)
        setDescription(biometricDescription!!)
        setNegativeButtonText(biometricNegativeButton!!)
        setConfirmationRequired(biometricConfirmation!!)
    }.build()

/**
 * Besides the null assertions, this throws IllegalAuthenticationType when the type name is not
 * recognised.
 */
fun GetSetSecureParams.toStorageData(
    fragmentActivity: FragmentActivity, biometrics: PromptInfo
): BiometricsStorageData = BiometricsStorageData(
    fragmentActivity,
    biometrics,
    authenticationType!!.toAuthenticationType(),
    key!!,
    invalidateAliasByBiometricEnrollment!!
)
