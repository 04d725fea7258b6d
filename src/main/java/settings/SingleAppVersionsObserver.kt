/*
 * Decides from fetched settings whether the single-app selector is active and stores that flag as
 * a local boolean. Each callback launches a coroutine on the IO dispatcher with a new Job, so the
 * call returns at once. Separate fetches run on their own, with no order between their writes.
 */
package settings

import app.config2.ValueResult
import app.storage2.StorageTarget
import app.storage5.AppVersionStorage
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import settings.fetch.SettingsObserver
import core.dispatchers.AnalyticsDispatchers
import core.dispatchers.DefaultAnalyticsDispatchers
import user.storage.UserTypeDataSource

class SingleAppVersionsObserver(val dataSource: AppVersionStorage, private val userTypeDataSource: UserTypeDataSource) :
    SettingsObserver, CoroutineScope {
    private val threadDispatchers: AnalyticsDispatchers = DefaultAnalyticsDispatchers()
    override val coroutineContext: CoroutineContext
        get() = threadDispatchers.io() + Job()

    override fun onSettingsFetched(appSettingsResult: ValueResult) {
        launch {
            val appSettings = appSettingsResult.value
            val singleAppConfiguration = appSettings.singleAppConfiguration
            // The flag is true only if the configuration exists, is active and does not exclude
            // the installed version name. For example, excludedVersions ["2.1"] with version "2.1"
            // gives false.
            val isSelectorAvailable = singleAppConfiguration?.isActive == true &&
                        singleAppConfiguration.excludedVersions.orEmpty().contains(dataSource.getVersionName()).not()
            withContext(threadDispatchers.io()) {
                userTypeDataSource.storage.putBoolean("is-selector-active", isSelectorAvailable, StorageTarget.Local)
            }
        }

    }
}
