package app.result5

/** The outcome of a call: [Ok] with its value, or [Err] with its error. */
sealed class Result2<out V, out E>

data class Ok<out V>(val value: V) : Result2<V, Nothing>()

data class Err<out E>(val error: E) : Result2<Nothing, E>()
