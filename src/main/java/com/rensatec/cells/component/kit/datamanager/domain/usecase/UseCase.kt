package com.rensatec.cells.component.kit.datamanager.domain.usecase

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One operation of a data manager: [execute] does the work with the given parameters and may
 * block, so callers run it through [execute] with listeners, which works off the main thread and
 * reports the result or the failure on the main thread.
 */
abstract class UseCase<P, R> {

    /** Takes the result of a finished run. */
    interface SuccessListener {
        fun onSuccess(result: Any?)
    }

    /** Takes the failure of a run. */
    interface ErrorListener {
        fun onError(exception: Throwable)
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    abstract fun execute(params: P): R

    /**
     * Runs [execute] on the IO dispatcher; the listeners are called on the main thread, unless the
     * run was cancelled first.
     */
    fun execute(params: P, successListener: SuccessListener?, errorListener: ErrorListener?): Job =
        scope.launch {
            val result = try {
                Result.success(withContext(Dispatchers.IO) { execute(params) })
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Result.failure(e)
            }
            result.fold(
                { successListener?.onSuccess(it) },
                { errorListener?.onError(it) },
            )
        }

    /** Drops the runs still going; their listeners are not called. */
    fun cancel() {
        scope.coroutineContext.cancelChildren()
    }
}
