/*
 * Maps each abstract dispatcher to kotlinx Dispatchers: immediate Main, Default and IO.
 */
package core.dispatchers

import kotlinx.coroutines.Dispatchers

class DefaultAnalyticsDispatchers : AnalyticsDispatchers{
    override fun mainImmediate() = Dispatchers.Main.immediate
    override fun defaultDispatcher() = Dispatchers.Default
    override fun ioDispatcher() = Dispatchers.IO
}
