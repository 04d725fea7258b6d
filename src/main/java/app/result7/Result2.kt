/*
 * Holds either a success value or the thrown error, and is covariant in T.
 */
package app.result7

sealed class Result2<out T> {
    data class Success<out T>(val value: T) : Result2<T>()
    data class Error<out T>(val exception: Throwable) : Result2<T>()
}
