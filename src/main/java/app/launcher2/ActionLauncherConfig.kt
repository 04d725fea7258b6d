/*
 * Groups the FileProvider authority, the temporary folder path and two chooser title string
 * resource ids.
 */
package app.launcher2

import com.rensatec.actonlauncher.R

data class ActionLauncherConfig(
    val authorities: String,
    val tempFolderPath: String,
    val shareWithStringId: Int = R.string.share_with,
    val openWithStringId: Int = R.string.open_with
)
