/*
 * Throwable carrying an ErrorType, UNKNOWN by default, and an optional cause.
 */
package error

data class MeldaRenError(
    val type: ErrorType = ErrorType.UNKNOWN,
    val ex: Throwable? = null,
) : Throwable()
