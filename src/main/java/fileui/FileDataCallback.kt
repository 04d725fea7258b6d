package fileui

import app.file.FileRequest
import app.filefetcher.FileFetcherComponent

/** Hands a file request over to the file fetcher. */
class FileDataCallback<C : Any, P : Any> : ChannelKeyCallback {
    override fun accept(
        reactionLauncher: Any?,
        value: Any?,
    ) {
        reactionLauncher!!
        // The value must already be a FileRequest; no conversion is attempted.
        val downloadItem = value as FileRequest
        (reactionLauncher as FileFetcherComponent).fetchFile(downloadItem)
    }
}
