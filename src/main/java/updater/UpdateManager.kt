package updater

import android.app.Activity
import app.update.InAppUpdateInfo
import app.update.UpdateType
import kotlinx.coroutines.flow.SharedFlow

/**
 * An in-app update of the app: the screens attach to it and follow its [state]; once it is READY
 * the update modal asks the user to install it.
 */
interface UpdateManager {
    enum class UpdateState { IDLE, DOWNLOADING, READY, FAILED }

    val state: SharedFlow<UpdateState>

    fun attach(activity: Activity)

    fun onUpdateReady()

    fun dismiss()

    /** Installs the downloaded update; false when there is none to install. */
    suspend fun load(): Boolean

    /** Starts the update of [info] in [mode] on the screen attached; false when it can't start. */
    fun startUpdate(mode: UpdateType, info: InAppUpdateInfo): Boolean
}
