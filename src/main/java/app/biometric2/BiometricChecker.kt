/*
 * Declares an availability check returning CheckResult2 and a lookup of the biometric type name.
 */
package app.biometric2

interface BiometricChecker {

    fun checkAvailability(): CheckResult2

    fun getType(): String
}
