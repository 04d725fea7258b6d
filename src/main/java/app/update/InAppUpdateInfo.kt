package app.update

import com.google.android.play.core.appupdate.a_2

/**
 * Pairs the version number with the a_2 value it was read alongside.
 */
data class InAppUpdateInfo(val version: Int, val data: a_2)
