/*
 * Implements BiometricChecker on top of an Android Context. Availability comes from the
 * authenticator state that BiometricPrompt2 creates for the context. Only a SuccessState yields
 * Success carrying its biometric type, and any other state maps to Unavailable. The type name
 * comes from the package manager's system features instead, which are turned into a numeric code
 * for Holder.typeName.
 */
package app.biometric2

import android.content.Context
import android.content.pm.PackageManager
import app.biometric4.BiometricState
import app.common.Holder
import auth.biometric.BiometricPrompt2

class BiometricCheckerImpl(
    private val context: Context
) : BiometricChecker {

    override fun checkAvailability(): CheckResult2 {
        return BiometricPrompt2.Builder().build().let {
            val authenticator = BiometricPrompt2.createAuthenticator(context)
            if (authenticator is BiometricState.SuccessState) {
                CheckResult2.Success(authenticator.biometricType)
            } else {
                CheckResult2.Unavailable
            }
        }
    }

    /**
     * Fingerprint is checked first, so a device reporting both fingerprint and face features
     * always gets code 2.
     */
    override fun getType(): String {
        return BiometricPrompt2.Builder().build().let {
            // 2 = fingerprint, 1 = face, 3 = neither feature present
            val type = if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
                2
            } else if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_FACE)) {
                1
            } else {
                3
            }
            Holder.typeName(type)
        }
    }
}
