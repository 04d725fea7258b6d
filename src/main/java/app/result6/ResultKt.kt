package app.result6

/**
 * Throws an exception if the result is failure.
 */
inline fun <T> Result2<T>.getOrThrow(): T {
    // The when is exhaustive over the sealed class, so no else branch is needed.
    return when (this) {
        is Result2.Failure -> throw exception
        is Result2.Success -> value
    }
}
