package app.fileactions

import action.ActionKey
import app.file.FileRequest
import app.file.FileType
import utils.Either

/**
 * The documents the app downloads as PDF files. [label] is the file name a document gets when the
 * app's label provider has no name of its own for it. Each kind's download is a file request under
 * its name; the file manager (filemanager.FileManagerComponent) reports its outcome on the kind's
 * actions: [resultAction] (success or the error), [successChannel] and [errorChannel].
 */
enum class FileActions(val label: String) {
    Monthly("monthly"),
    Terms("terms"),
    PdfDocument("document"),
    ;

    val resultAction = ActionKey<Either<String, String>>("file-result-$name")
    val successChannel = lazy { ActionKey<String>("file-success-$name") }
    val errorChannel = lazy { ActionKey<String>("file-error-$name") }
    val errorAction: ActionKey<String> get() = errorChannel.value

    /** The action the kind's result goes out on (the one the page's result channel takes). */
    fun channel() = resultAction

    /** The request to download this kind's document from [url] as [fileName]. */
    fun fileRequest(url: String, fileName: String) = FileRequest(name, url, fileName, FileType.PdfType, emptyMap())

    companion object {
        /** The kind whose request was [actionId] (a file request's actionResult), if any. */
        fun fromActionId(actionId: String?): FileActions? = entries.firstOrNull { it.name == actionId }

        fun buildFileRequest(type: FileActions, url: String, fileName: String) = type.fileRequest(url, fileName)
    }
}
