package app.update

import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.UpdateAvailability
import kotlinx.coroutines.tasks.await

/**
 * The update that Google Play offers for this app and allows for [UpdateType], or null: none
 * offered, or Play could not be asked. The landing resolves it optionally (no module binds one).
 */
class InAppUpdateUseCase(private val updateManager: AppUpdateManager) {

    suspend fun execute(type: UpdateType): InAppUpdateInfo? =
        runCatching { updateManager.appUpdateInfo.await() }.getOrNull()
            ?.takeIf {
                it.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && it.isUpdateTypeAllowed(type.playType)
            }
            ?.let { InAppUpdateInfo(it.availableVersionCode(), it) }
}
