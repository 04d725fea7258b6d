/*
 * Treats the document's value as a path already on the device. While an activity is present, it
 * checks that the file exists and then passes it, with its MIME type, to the local-file transform,
 * answering success, not-found or a generic document error.
 */
package app.documents.command

import com.rensatec.glomohybrid.documents.common.model.LocalFile
import com.rensatec.glomohybrid.documents.plugin.model.DocumentDTO
import app.plugin.ResultSender
import errors.ErrorCode2
import web.handler.BaseWebHandler
import user.storage.NativeListModalHelper
import java.io.File

class LocalFileCommand : BaseWebHandler<DocumentDTO>(
    DocumentDTO::class.java,
    DocumentValidator()
) {
    private val fileExists =
        NativeListModalHelper.networkWorkerKoinComponent.localFileOpenerUseCase

    override fun dispatch(params: DocumentDTO, callback: ResultSender) {
        // A null provider and an absent activity both fall through to ErrorNotAvailable.
        if (bridge.activityProvider?.isPresent == true) {
            run {
                val file = File(params.value)

                // A missing path is answered with FileError.NOT_FOUND and code 1 before the
                // transform is reached.
                if (!file.exists()) {
                    callback.sendResult(1, FileError.NOT_FOUND.toJson())
                } else {
                    val localFile = LocalFile(file, params.mimeType)
                    // Unlike BaseDocumentCommand, this runs synchronously on the calling thread
                    // and does not check the screen's lifecycle state.
                    val fileExists = fileExists.transform(localFile)

                    if (fileExists) {
                        callback.success()
                    } else {
                        callback.sendResult(1, DocumentError.GENERIC.toJson())
                    }
                }
            }
        } else {
            callback.error(ErrorCode2.ErrorNotAvailable)
        }
    }
}
