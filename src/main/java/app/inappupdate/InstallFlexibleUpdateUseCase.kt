/*
 * Completes a flexible update that has already been downloaded. load asks the update manager on
 * the IO dispatcher for installed-update info. Null means there is nothing to complete and load
 * returns false. Otherwise completeUpdate is called in the caller's context and load returns true.
 */
package app.inappupdate

import app.action2.KoinServiceHolder
import app.util.functional.SuspendSource
import core.dispatchers.AnalyticsDispatchers
import core.dispatchers.DefaultAnalyticsDispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.get

internal class InstallFlexibleUpdateUseCase(
    provider: KoinServiceHolder
) : SuspendSource<Boolean> {

    private val dispatchers: AnalyticsDispatchers = DefaultAnalyticsDispatchers()
    private val updateManager: Lazy<UpdateManager2> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { provider.get() }

    override suspend fun load(): Boolean {
        val info = withContext(dispatchers.ioDispatcher()) {
            updateManager.value.getInstalledUpdateInfo()
        } ?: return false
        updateManager.value.completeUpdate()
        return true
    }
}
