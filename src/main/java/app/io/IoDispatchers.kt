package app.io

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Exposes the coroutine IO dispatcher through a single shared object.
 */
object IoDispatchers {
    val io: CoroutineDispatcher = Dispatchers.IO
}
