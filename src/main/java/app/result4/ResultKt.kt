/*
 * Builds and reads Result2 values. runCatching and suspendCatching run a block and turn any thrown
 * Throwable into Error. getOrNull and getOrThrow unwrap Success and differ only on Error.
 */
package app.result4

inline fun <T> runCatching(block: () -> T): Result2<T> {
    return try {
        Result2.Success(block())
    } catch (error: Throwable) {
        Result2.Error(error)
    }
}

inline fun <T> Result2<T>.getOrNull(): T? {
    return when (this) {
        is Result2.Success -> value
        is Result2.Error -> null
    }
}

/**
 * The value of a result that may itself be absent.
 */
@JvmName("getOrNullOf")
fun <T> getOrNull(result: Result2<T>?): T? = result?.getOrNull()

/**
 * An Error rethrows its stored exception unchanged, so the caller sees the original failure.
 */
inline fun <T> Result2<T>.getOrThrow(): T {
    return when (this) {
        is Result2.Success -> value
        is Result2.Error -> throw exception
    }
}

suspend inline fun <T> suspendCatching(crossinline function: suspend () -> T): Result2<T> {
    return try {
        Result2.Success(function())
    } catch (error: Throwable) {
        Result2.Error(error)
    }
}
