/*
 * A three-state outcome: idle, success with a value, or error with a Throwable, covariant in T.
 */
package app.signature

sealed class Result2<out T> {
    class Idle<out T> : Result2<T>()
    data class Success<out T>(@JvmField val value: T) : Result2<T>()
    data class Error<out T>(@JvmField val exception: Throwable) : Result2<T>()
}
