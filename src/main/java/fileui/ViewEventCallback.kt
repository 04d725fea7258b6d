package fileui

import app.file.FileResponse as DownloadedFile
import filemanager.FileManagerComponent

/** Asks the file manager to open a file once it has been downloaded. */
class ViewEventCallback<C : Any, P : Any> : ChannelKeyCallback {
    override fun accept(
        reactionLauncher: Any?,
        value: Any?,
    ) {
        reactionLauncher!!
        // Opening is requested only after the fetcher has produced a DownloadedFile.
        val downloadedFile = value as DownloadedFile
        (reactionLauncher as FileManagerComponent).openDownloadedFile(downloadedFile)
    }
}
