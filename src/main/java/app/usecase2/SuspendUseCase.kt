package app.usecase2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * A use case that runs on [dispatcher]: [execute] runs [doExecute] there and gives its result, or
 * the exception it threw, as a [Result].
 */
abstract class SuspendUseCase<in P, R>(private val dispatcher: CoroutineDispatcher) {

    protected abstract suspend fun doExecute(params: P): R

    suspend fun execute(params: P): Result<R> = withContext(dispatcher) {
        runCatching { doExecute(params) }
    }
}
