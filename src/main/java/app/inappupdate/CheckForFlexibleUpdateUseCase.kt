/*
 * Decides whether to offer a flexible in-app update and, if so, records the offer and starts it.
 * load reads a JSON schedule from storage (version, times shown, date shown) and the
 * flexible-update settings from locally stored settings. It then asks tryInAppUpdate whether the
 * update manager has an update that the schedule allows. When it does, the schedule is rewritten
 * first and the update starts after a short delay. Storage and settings work runs on the IO
 * dispatcher, while startUpdate runs in the caller's context.
 */
package app.inappupdate

import app.action2.KoinServiceHolder
import appsettings.AppSettingsRepository
import appsettings.SettingsSource
import app.config2.InAppUpdateConfiguration
import app.config2.ValueResult
import app.config2.VersionDataModel
import app.storage5.StorageHolder
import app.update.UpdateType
import app.update.InAppUpdateInfo
import app.update.InAppUpdatesScheduleData
import app.util.functional.SuspendSource
import app.util2.CurrentDateProvider
import core.dispatchers.AnalyticsDispatchers
import core.dispatchers.DefaultAnalyticsDispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import org.koin.core.component.get
import utils.isOlderThanDays

internal class CheckForFlexibleUpdateUseCase(
    provider: KoinServiceHolder
) : SuspendSource<Unit> {

    private val dispatchers: AnalyticsDispatchers = DefaultAnalyticsDispatchers()
    /**
     * Each service is fetched from the Koin holder on first use, so constructing the use case does
     * no lookups.
     */
    private val updateManager: Lazy<UpdateManager2> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { provider.get() }
    private val configSource: Lazy<StorageHolder> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { provider.get() }
    private val settingsRepository: Lazy<AppSettingsRepository> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { provider.get() }

    override suspend fun load() {
        val info = withContext(dispatchers.ioDispatcher()) {
            val scheduleDataString =
                configSource.value.storage.getString("in-app-update-schedule-configuration")
            // A missing or unparsable schedule becomes null, which tryInAppUpdate treats as never
            // shown.
            val scheduleData = scheduleDataString?.runCatching {
                Json.decodeFromString(InAppUpdatesScheduleData.serializer(), scheduleDataString)
            }?.getOrNull()
            val settings = settingsRepository.value.getSettings(SettingsSource.Local)
                .takeIf { it is ValueResult.IndexedResult || it is ValueResult.Success }
            val appVersion = settings?.value?.appVersion
            val versionDataModel = appVersion?.delegate as VersionDataModel?
            val remoteConfig = versionDataModel?.inAppUpdates?.flexible
            // Without remote config the update counts as available, the period is 0 and the limit
            // is Int.MAX_VALUE, so the limit check never blocks.
            val isAvailable = remoteConfig?.available ?: true
            val period = remoteConfig?.period ?: 0
            val limit = remoteConfig?.limit ?: Int.MAX_VALUE
            val configuration = InAppUpdateConfiguration(
                period = period,
                limit = limit,
                available = isAvailable
            )
            if (configuration.available.not()) return@withContext null
            val info = tryInAppUpdate(scheduleData, configuration) ?: return@withContext null
            // For the same version the count goes up (version 5 shown 2 times becomes 3); a new
            // version or no schedule starts again at 1. In both cases dateShown is set to today.
            val newScheduleData =
                scheduleData?.takeIf { it.version == info.version }?.let {
                    InAppUpdatesScheduleData(
                        version = it.version,
                        times = it.times + 1,
                        dateShown = CurrentDateProvider.currentDate()
                    )
                } ?: InAppUpdatesScheduleData(
                    version = info.version,
                    times = 1,
                    dateShown = CurrentDateProvider.currentDate()
                )
            // The schedule is saved before the update starts, so this offer is already counted
            // when startUpdate runs.
            configSource.value.storage.put(
                key = "in-app-update-schedule-configuration",
                value = Json.encodeToString(InAppUpdatesScheduleData.serializer(), newScheduleData),
            )
            return@withContext info
        } ?: return
        // Reached only when an update was chosen; a null result returned above skips both the
        // delay and the start.
        delay(1200)
        updateManager.value.startUpdate(
            mode = UpdateType.FLEXIBLE,
            info = info
        )
    }

    // Offers the update for a new version, or again once the schedule's limit and period allow it.
    private suspend fun tryInAppUpdate(
        scheduleData: InAppUpdatesScheduleData?,
        configuration: InAppUpdateConfiguration
    ): InAppUpdateInfo? {
        // An update that is already finished, or one the manager reports no info for, is never
        // offered.
        if (updateManager.value.isUpdateFinished()) {
            return null
        }
        val info = updateManager.value.getUpdateInfo(UpdateType.FLEXIBLE)
            ?: return null
        if (scheduleData == null) {
            return info
        }
        // A version different from the stored one is offered at once, with no limit or period
        // check.
        if (scheduleData.version != info.version) {
            return info
        }
        // With a limit of 3, a version already shown 3 times is not offered again.
        if (scheduleData.times >= configuration.limit) {
            return null
        }
        // For the same version, a schedule without dateShown suppresses the offer.
        val dateShown = scheduleData.dateShown ?: return null
        val today = CurrentDateProvider.currentDate()
        if (dateShown.isOlderThanDays(configuration.period, today)) {
            return info
        }
        return null
    }
}
