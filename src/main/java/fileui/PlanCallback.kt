package fileui

import filemanager.FileManagerComponent
import app.fileactions.FileActions

/**
 * Passes the resolved URL of a file type to the file manager, or null when it could not be
 * resolved.
 */
class PlanCallback<C : Any, P : Any>(val fileAction: FileActions) : ChannelKeyCallback {
    override fun accept(
        reactionLauncher: Any?,
        value: Any?,
    ) {
        // Throws NullPointerException if no launcher is given, before the value is even inspected.
        reactionLauncher!!
        // A failed Result yields null here, which is passed on as the URL so the file manager
        // learns the lookup failed.
        val url = (value as Result<*>).getOrNull() as String?
        (reactionLauncher as FileManagerComponent).downloadFile(fileAction, url)
    }
}
