package result

/** What a use case gave: [Success] with its value, or [Failure] with what it threw. */
sealed class Outcome<out T> {
    data class Success<out T>(val value: T) : Outcome<T>()

    data class Failure(val error: Throwable) : Outcome<Nothing>()
}
