package error

sealed class Result2<T> {
    data class Success<T>(val value: T) : Result2<T>()

    /**
     * Errors are always the MeldaRenError type, never an arbitrary Throwable.
     */
    data class Error<T>(val value: MeldaRenError) : Result2<T>()
}
