/*
 * Throwable with an ErrorType, an optional cause and string extras, all defaulted.
 */
package error

data class MeldaRenInternalError(
    val type: ErrorType = ErrorType.UNKNOWN,
    val ex: Throwable? = null,
    val extras: Map<String, String> = mutableMapOf()
) : Throwable()
