/*
 * Bridges a coroutine job to future-style callers: a completion handler on the job cancels the
 * underlying SettableFuture when the job is cancelled, and otherwise fails it with the exception's
 * cause, or with the exception itself if it has none. All Completer methods delegate to that
 * future, so listeners and blocking get calls observe the job's outcome.
 */
package work

import future.Completer
import future.SettableFuture
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

/**
 * An implementation of a [Completer] completed by a [Job].
 */
public class CoroutineFuture<R>(job: CompletableJob) : Completer<R> {
    val underlying: SettableFuture<R> = SettableFuture<R>()

    init {
        job.invokeOnCompletion(handler = {
            if (it == null) {
                // A normal finish requires the value to be set already; otherwise require throws
                // IllegalArgumentException.
                require(value = underlying.isDone)
            } else if (it is CancellationException) {
                underlying.cancel(/* mayInterruptIfRunning = */ true)
            } else underlying.trySetException(it.cause ?: it)
        })
    }

    override fun addListener(listener: Runnable, executor: Executor) {
        underlying.addListener(listener, executor)
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    override fun get(): R {
        return underlying.get()
    }

    override fun isCancelled(): Boolean = underlying.isCancelled

    override fun isDone(): Boolean = underlying.isDone

    @Throws(InterruptedException::class, ExecutionException::class, TimeoutException::class)
    override fun get(timeout: Long, unit: TimeUnit): R {
        return underlying.get(timeout, unit)
    }

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean =
        underlying.cancel(mayInterruptIfRunning)

    lateinit var job: Job
}
