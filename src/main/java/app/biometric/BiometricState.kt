/*
 * Lists the failure and retry states of a biometric flow. Each state is a data class carrying a
 * biometric type string, so equality and copy take both the variant and its type into account.
 */
package app.biometric

/**
 * Each subclass overrides biometricType with its own constructor property and passes it to the
 * base, so a caller can read the type from any state without a when branch.
 */
sealed class BiometricState(open val biometricType: String) {
    data class NetworkUnavailable(override val biometricType: String): BiometricState(biometricType)
    data class BlockedPassword(override val biometricType: String): BiometricState(biometricType)
    data class Fatal(override val biometricType: String): BiometricState(biometricType)
    data class UserLockOut(override val biometricType: String): BiometricState(biometricType)
    data class ExpiredPassword(override val biometricType: String): BiometricState(biometricType)
    data class InactiveAccount(override val biometricType: String): BiometricState(biometricType)
    data class FriendlyFraud(override val biometricType: String): BiometricState(biometricType)
    data class NotEnrolled(override val biometricType: String): BiometricState(biometricType)
    data class Retry(override val biometricType: String): BiometricState(biometricType)
}
