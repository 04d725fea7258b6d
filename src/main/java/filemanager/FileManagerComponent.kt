package filemanager

import app.channel.reaction.dispatch
import app.file.FileRequest
import app.labels.LabelProvider
import app.results.FileAction
import component.ComponentContext
import alravel.ReceiptAction
import receipts.ReceiptActions
import fileexport.FileExporter
import tag.ActionKey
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

    override fun dispose() {
        super.dispose()
        // The scope is cancelled after the base dispose, so any share still running stops and
        // later launches do not run.
        scope.cancel()
    }

    companion object {
        val viewExternalFileAction =
            ActionKey<Map<String, Any>>(
                name = "action-view-external-file",
            )

        val downloadFileAction = ActionKey<FileRequest>(
            name = "action-download-file",
        )

        val nativeDownloadFileAction = ActionKey<ReceiptAction>(
            name = "native-action-download-file",
        )

        val closeSessionAction = ActionKey<Boolean>(
            name = "action-close-session"
        )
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
                is Either.Right -> dispatch(id, ReceiptActions.shareReceipt, fileExporter.exportFile(result.value))
            }
        }
    }

    override val id: String
        get() = "component-file-manager"
}
