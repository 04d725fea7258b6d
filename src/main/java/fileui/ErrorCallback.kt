/*
 * Forwards a FileFetchError value to the file manager's onDownloadError; a null launcher or a
 * value of another type throws.
 */
package fileui

import app.file.FileFetchError
import filemanager.FileManagerComponent

/** Handles download errors coming from the file fetcher. */
class ErrorCallback<C : Any, P : Any> : ChannelKeyCallback {
    override fun accept(
        reactionLauncher: Any?,
        value: Any?,
    ) {
        reactionLauncher!!
        val error = value as FileFetchError
        (reactionLauncher as FileManagerComponent).onDownloadError(error)
    }
}
