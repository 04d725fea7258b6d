/*
 * Abstracts the coroutine dispatchers used for analytics work. The default-bodied aliases below
 * delegate to defaultDispatcher or ioDispatcher, so implementers override only three methods.
 */
package core.dispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainCoroutineDispatcher

interface AnalyticsDispatchers {
    fun mainImmediate(): MainCoroutineDispatcher
    fun defaultDispatcher(): CoroutineDispatcher
    fun ioDispatcher(): CoroutineDispatcher

    fun dispatcher(): CoroutineDispatcher = defaultDispatcher()
    fun default(): CoroutineDispatcher = defaultDispatcher()
    fun background(): CoroutineDispatcher = defaultDispatcher()
    fun io(): CoroutineDispatcher = ioDispatcher()
}
