package error

sealed class Result2<T> {
    data class SuccessResult<T>(val value: T) : Result2<T>()

    /**
     * Errors are always the MeldaRenError type, never an arbitrary Throwable.
     */
    data class ErrorResult<T>(val value: MeldaRenError) : Result2<T>()
}
