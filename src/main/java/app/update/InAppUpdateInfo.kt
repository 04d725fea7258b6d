package app.update

import com.google.android.play.core.appupdate.AppUpdateInfo

/**
 * Pairs the version number with the Play update info it was read alongside.
 */
data class InAppUpdateInfo(val version: Int, val data: AppUpdateInfo)
