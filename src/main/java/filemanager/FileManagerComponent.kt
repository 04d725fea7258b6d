package filemanager

import app.channel.reaction.dispatch
import android.content.Intent
import app.file.FileFetchError
import app.file.FileRequest
import app.file.FileResponse
import app.labels.LabelProvider
import app.fileactions.FileActions as FileAction
import component.ComponentContext
import alravel.ReceiptAction
import fileactions.ActionActions
import fileexport.FileExporter
import action.ActionKey
import utils.Either
import receiptstore.ReceiptsStore
import receiptstore.shareReceiptFile
import receiptsharing.ShareReceipt
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FileManagerComponent(
    private val fileExporter: FileExporter,
    private val receiptsStore: ReceiptsStore,
    private val fileNameResolver: LabelProvider,
) : ComponentContext() {

    private val scope = MainScope()

    fun downloadFile(fileActions: FileAction, url: String?) {
        // A null or empty url reports failure and dispatches no download request.
        if (url.isNullOrEmpty()) {
            // The failure is reported on both the result key and the error key of the action
            dispatch(id, fileActions.resultAction, Either.Left("Empty url"))
            dispatch(id, fileActions.errorAction, "Empty url")
        } else {
            // The file name comes from the label provider for this action.
            val fileName = fileNameResolver.label(fileActions)
            dispatch(id, downloadFileAction, fileActions.fileRequest(url, fileName))
        }
    }

    /** A downloaded file opens in a viewer app (the action launcher's "view" action, under the request's id). */
    fun openDownloadedFile(file: FileResponse) {
        dispatch(
            id, viewExternalFileAction, mapOf(
                "type" to "view",
                "action" to file.actionResult,
                "value" to mapOf(
                    "value" to fileExporter.export(file.filePath),
                    "mime" to file.fileType.mimeType,
                    "flags" to Intent.FLAG_GRANT_READ_URI_PERMISSION,
                ),
            )
        )
    }

    /** The file of [actionId]'s kind opened: its operation ends with success. */
    fun onFileOpened(actionId: String?) {
        val fileAction = FileAction.fromActionId(actionId) ?: return
        dispatch(id, fileAction.resultAction, Either.Right(actionId!!))
        dispatch(id, fileAction.successChannel.value, actionId)
    }

    /** No app could open the file of [actionId]'s kind: its operation ends with [message]. */
    fun onOpenFileError(actionId: String?, message: String) {
        val fileAction = FileAction.fromActionId(actionId) ?: return
        dispatch(id, fileAction.resultAction, Either.Left(message))
        dispatch(id, fileAction.errorAction, message)
    }

    /** A download failed: the error goes out on its kind's error action. */
    fun onDownloadError(error: FileFetchError) {
        val fileAction = FileAction.fromActionId(error.actionResult) ?: return
        dispatch(id, fileAction.errorAction, error.message ?: "")
    }

    override fun dispose() {
        super.dispose()
        // The scope is cancelled after the base dispose, so any share still running stops and
        // later launches do not run.
        scope.cancel()
    }

    companion object {
        val viewExternalFileAction =
            ActionKey<Map<String, Any>>(
                id = "action-view-external-file",
            )

        val downloadFileAction = ActionKey<FileRequest>(
            id = "action-download-file",
        )

        val nativeDownloadFileAction = ActionKey<ReceiptAction>(
            id = "native-action-download-file",
        )

        val closeSessionAction = ActionKey<Boolean>(
            id = "action-close-session"
        )

        /** A file operation that the web view model passes on (fileui.FileFeature's terms condition picks them). */
        val webInteraction = ActionKey<ReceiptAction>("action-web-interaction")
    }

    fun shareReceipt(request: ShareReceipt) {
        scope.launch {
            // Building the receipt file runs on the store's io dispatcher; the result is handled
            // back on the main scope.
            val result: Either<String, String> = withContext(receiptsStore.dispatchers.io) {
                shareReceiptFile(
                    receiptsStore,
                    request.label,
                    request.receipt
                )
            }
            when (result) {
                is Either.Left -> Unit
                is Either.Right -> dispatch(id, ActionActions.shareFile, fileExporter.exportFile(result.value))
            }
        }
    }

    override val id: String
        get() = "component-file-manager"
}
