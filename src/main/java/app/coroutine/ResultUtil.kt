package app.coroutine

import app.result4.Result2
import logging.LogDispatcher
import rennemex.logging.reportException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Catches an exception thrown by the given function and handles it by logging the error.
 *
 * @param function The function to be executed and potentially throw an exception.
 * @return The result of the function or an [Result2.Error] containing the thrown exception.
 */
suspend fun <T> catchingAndLog(function: suspend () -> T): Result2<T> = runCatching {
    // A throw from the function, other than cancellation, is caught here and reported before being
    // wrapped.
    Result2.Success(function.invoke())
}.onFailure {
    if (it is CancellationException) throw it
    LogDispatcher.reportException(
        it,
        (Any::javaClass).javaClass
    )
}.getOrElse {
    // The error is returned as an Error and never rethrown.
    Result2.Error(it)
}

/**
 * Wraps [block] in [runCatching] without invoking it and reports [throwable] if that fails.
 *
 * @param block function that is wrapped
 * @param throwable error reported on failure, if any
 */
fun <T> runAndLogError(block: suspend () -> T, throwable: Throwable?) {
    val result: Result<suspend () -> T> =
        runCatching {
            // The block is only referenced and never invoked, so nothing inside it runs here.
            block
        }
    val exception: Throwable? = result.exceptionOrNull()

    // Nothing is reported unless wrapping failed and a throwable was supplied.
    if (exception != null) {
        throwable?.let {
            LogDispatcher.reportException(
                it,
                (Any::javaClass).javaClass
            )
        }
    }
}
