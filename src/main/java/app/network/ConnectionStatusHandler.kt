/*
 * Pairs a network client with a main-thread coroutine scope, which also serves as this object's
 * own context, and a slot for one job.
 */
package app.network

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import network2.NetworkClient
import kotlin.coroutines.CoroutineContext

class ConnectionStatusHandler(
    val client: NetworkClient
) : CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    val scope = MainScope()

    var job: Job? = null
}
