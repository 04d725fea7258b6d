package work

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker

/**
 * Runs [CoroutineWorker.doWork] and completes the worker's future with its result or failure.
 */
internal suspend fun CoroutineWorker.startWorkCoroutine() {
    // Every Throwable from doWork, cancellation included, goes to j instead of the caller.
    try {
        val result: ListenableWorker.Result = doWork()
        j.trySetValue(result)
    } catch (throwable: Throwable) {
        j.trySetException(throwable)
    }
}
