/*
 * Lists the biometric availability states. Ready, Processing and Enrolled count as available;
 * Unsupported, Disabled and NotAvailable, which may carry an exception, do not.
 */
package app.biometric

sealed class BiometricAvailability {
    fun isAvailable():Boolean = this is Ready || this is Processing || this is Enrolled

    object Ready : BiometricAvailability()
    object Processing: BiometricAvailability()
    object Unsupported : BiometricAvailability()
    object Disabled : BiometricAvailability()
    object Enrolled: BiometricAvailability()
    data class NotAvailable(val ex: Exception? = null) : BiometricAvailability()
}
