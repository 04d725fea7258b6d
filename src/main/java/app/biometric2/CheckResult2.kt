/*
 * Result of an availability check: either a Success holding a type string or the single
 * Unavailable object.
 */
package app.biometric2

sealed class CheckResult2 {
    data class Success(val type: String): CheckResult2()

    object Unavailable: CheckResult2()
}
