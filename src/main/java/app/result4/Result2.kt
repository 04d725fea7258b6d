/*
 * Holds an outcome as either Success with a value or Error with a Throwable.
 */
package app.result4

sealed class Result2<out T> {
    data class Success<out T>(val value: T) : Result2<T>()
    data class Error<out T>(val exception: Throwable) : Result2<T>()
}
