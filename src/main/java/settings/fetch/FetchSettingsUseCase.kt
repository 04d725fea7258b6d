/*
 * Loads settings from the requested source on the IO dispatcher. On success it notifies every
 * observer in list order and then returns Right. A failure in the repository call comes back as
 * Left instead of being thrown.
 */
package settings.fetch

import app.config2.ValueResult
import app.util.functional.SuspendScopedAction
import appsettings.AppSettingsRepository
import appsettings.SettingsSource
import kotlinx.coroutines.withContext
import utils.Either
import core.dispatchers.AnalyticsDispatchers
import core.dispatchers.DefaultAnalyticsDispatchers

class FetchSettingsUseCase(
    private val repository: AppSettingsRepository,
    private val observers: List<SettingsObserver>,
) : SuspendScopedAction<SettingsSource, Either<Throwable, ValueResult>> {

    private val dispatcher: AnalyticsDispatchers = DefaultAnalyticsDispatchers()

    override suspend fun execute(params: SettingsSource): Either<Throwable, ValueResult> {
        return withContext(dispatcher.io()) {
            // Only the repository call is guarded, so an exception thrown by an observer escapes
            // the fold and reaches the caller.
            runCatching { repository.getSettings(params) }.fold(
                onSuccess = { settings ->
                    observers.forEach { it.onSettingsFetched(settings) }
                    Either.Right(settings)
                },
                onFailure = { Either.Left(it) },
            )
        }
    }
}
