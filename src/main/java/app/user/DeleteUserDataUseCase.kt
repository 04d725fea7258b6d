/*
 * Clears every supplied user data source, on the IO dispatcher, when loaded. With the default
 * empty list, loading does nothing.
 */
package app.user

import core.dispatchers.AnalyticsDispatchers
import core.dispatchers.DefaultAnalyticsDispatchers
import app.util.functional.SuspendSource
import kotlinx.coroutines.withContext
import user.storage.UserDataSource

class DeleteUserDataUseCase(
    private val dataStores: List<UserDataSource> = emptyList(),
    private val dispatchers: AnalyticsDispatchers = DefaultAnalyticsDispatchers()
) : SuspendSource<Unit> {
    override suspend fun load() {
        withContext(dispatchers.ioDispatcher()) {
            // Sources are cleared one after another in list order. If one clear throws, the
            // sources after it are left untouched.
            dataStores.forEach { it.clear() }
        }
    }
}
