package result

/** The outcome of an operation: [Success] with its value or [Failure] with what went wrong. */
sealed class Result<out T> {
    data class Success<out T>(val value: T) : Result<T>()

    data class Failure(val value: Throwable) : Result<Nothing>() {
        val exception: Throwable get() = value
    }
}

/** The value of a [Result.Success]; null for a failure or no result. */
fun <T> getOrNull(result: Result<T>?): T? = (result as? Result.Success<T>)?.value

@JvmName("valueOrNull")
fun <T> Result<T>.getOrNull(): T? = getOrNull(this)
