/*
 * Saves each customer session ID it is given as an encrypted entry with target All. The write runs
 * on the IO dispatcher, so the suspending caller's thread does no storage work.
 */
package app.meltatec

import app.query.callback.QueryCallback
import app.storage2.StorageRouter
import app.storage2.StorageTarget
import core.dispatchers.AnalyticsDispatchers
import core.dispatchers.DefaultAnalyticsDispatchers
import kotlinx.coroutines.withContext

class MeltaTecTokenObserver(
    private val storage: StorageRouter,
    private val threadDispatchers: AnalyticsDispatchers = DefaultAnalyticsDispatchers()
) : QueryCallback {
    override suspend fun fetch(customerSessionId: String) {
        withContext(threadDispatchers.io()) {
            storage.put(
                key = "customerbiocatch",
                value = customerSessionId,
                encrypted = true,
                target = StorageTarget.All
            )
        }
    }
}
