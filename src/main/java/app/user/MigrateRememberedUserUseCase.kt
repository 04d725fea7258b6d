/*
 * Runs every supplied migration in list order on the IO dispatcher. An exception from one
 * migration stops the ones after it.
 */
package app.user

import core.dispatchers.AnalyticsDispatchers
import core.dispatchers.DefaultAnalyticsDispatchers
import app.util.functional.SuspendSource
import kotlinx.coroutines.withContext
import migration.Migration

class MigrateRememberedUserUseCase(
    private val migrations: List<Migration>
) : SuspendSource<Unit> {

    private val dispatchers: AnalyticsDispatchers = DefaultAnalyticsDispatchers()

    override suspend fun load() {
        withContext(dispatchers.ioDispatcher()) {
            migrations.forEach { it.migrate() }
        }
    }
}
