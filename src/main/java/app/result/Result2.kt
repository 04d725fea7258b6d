/*
 * Sealed outcome type, either an ErrorResult wrapping ErrorInfo2 or a SuccessResult carrying an
 * optional value.
 */
package app.result

sealed class Result2 {
    data class ErrorResult(val value: ErrorInfo2): Result2() {
        override fun toString(): String = "Error(value=$value)"
    }
    /**
     * The value defaults to null, so SuccessResult() reports success with no payload.
     */
    data class SuccessResult<T>(val value: T? = null): Result2() {
        override fun toString(): String = "Success(value=$value)"
    }
}
