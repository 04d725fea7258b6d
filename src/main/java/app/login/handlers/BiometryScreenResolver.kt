/*
 * Picks which screen to show after a biometric failure. resolve returns the given screen
 * unchanged, while resolveWith ignores it and maps each state to a fixed screen name.
 */
package app.login.handlers

import app.biometric.BiometricState
import resolver.UrlResolver

class BiometryScreenResolver : UrlResolver {

    override fun resolve(errorScreen: String, biometryType: String): String {
        return errorScreen
    }

    override fun resolveWith(errorScreen: String, biometryErrorType: BiometricState): String {
        // Any state not listed here falls back to the generic half-modal face screen.
        return when {
            biometryErrorType is BiometricState.Retry -> "biometry-error-retry-face"
            biometryErrorType is BiometricState.FriendlyFraud -> "biometry-friendly-fraud-face"
            biometryErrorType is BiometricState.NotEnrolled -> "biometry-error-face"
            biometryErrorType is BiometricState.UserLockOut -> "biometric-error-half-modal-user-lockout"
            else -> "biometric-error-half-modal-face"
        }
    }
}
