package app.user

import app.analytics.AnalyticsDispatchers
import app.analytics.DefaultAnalyticsDispatchers
import app.util.functional.SuspendSource
import kotlinx.coroutines.withContext
import user.migration.MigrationStep

class MigrateRememberedUserUseCase(
    private val migrations: List<MigrationStep>
) : SuspendSource<Unit> {

    private val dispatchers: AnalyticsDispatchers = DefaultAnalyticsDispatchers()

    override suspend fun load() {
        withContext(dispatchers.io()) {
            // Steps run one after another in list order; a failing step aborts the remaining
            // migrations.
            migrations.forEach { it.migrate() }
        }
    }
}
