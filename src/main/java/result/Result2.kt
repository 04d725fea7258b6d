package result

/** The outcome of an operation: [Success] with its value or [Failure] with its exception. */
sealed class Result2<out T> {
    data class Success<out T>(val value: T) : Result2<T>()

    data class Failure(val exception: Throwable) : Result2<Nothing>()
}
