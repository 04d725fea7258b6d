package app.inappupdate

import android.app.Application
import app.lifecycle3.ActivityTracker2
import app.update.InAppUpdateInfo
import app.update.InAppUpdateUseCase
import app.update.UpdateType
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.InstallStatus
import kotlinx.coroutines.tasks.await

/**
 * The app's in-app update as the flexible update use cases drive it, on Google Play's update
 * manager: the update Play offers, its flow started on the activity last started, and an update
 * that Play has downloaded installed.
 */
internal class UpdateManager2(application: Application, private val appUpdateManager: AppUpdateManager) {

    private val activities = ActivityTracker2().also { application.registerActivityLifecycleCallbacks(it) }

    /** Whether an update has been downloaded and waits to be installed. */
    suspend fun isUpdateFinished(): Boolean = getInstalledUpdateInfo() != null

    suspend fun getUpdateInfo(mode: UpdateType): InAppUpdateInfo? = InAppUpdateUseCase(appUpdateManager).execute(mode)

    /** Starts Play's update flow on the activity last started; with none on screen nothing starts. */
    fun startUpdate(mode: UpdateType, info: InAppUpdateInfo) {
        val activity = activities.currentHolder?.activityRef?.get() ?: return
        appUpdateManager.startUpdateFlow(info.data, activity, AppUpdateOptions.defaultOptions(mode.playType))
    }

    /** The update that Play has downloaded and not installed yet, or null. */
    suspend fun getInstalledUpdateInfo(): AppUpdateInfo? =
        runCatching { appUpdateManager.appUpdateInfo.await() }.getOrNull()
            ?.takeIf { it.installStatus() == InstallStatus.DOWNLOADED }

    fun completeUpdate() {
        appUpdateManager.completeUpdate()
    }
}
