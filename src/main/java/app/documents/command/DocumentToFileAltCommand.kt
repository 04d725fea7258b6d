/*
 * Converts a web document to a local file through the root-scope transformer obtained for
 * DocumentFormattedUploadUseCase, and leaves threading, activity checks and replies to
 * BaseDocumentCommand.
 */
package app.documents.command

import com.rensatec.glomohybrid.documents.common.model.Document
import com.rensatec.glomohybrid.documents.plugin.model.DocumentDTO
import app.util.functional.Transformer
import utils.Either
import app.documents.usecase.DocumentFormattedUploadUseCase
import app.documents.usecase.NetworkWorkerDelegate2
import user.storage.NativeListModalHelper
import java.io.File

class DocumentToFileAltCommand : BaseDocumentCommand(DocumentValidator()) {
    private val analyticsModule = NativeListModalHelper.networkWorkerKoinComponent
    /**
     * Resolved once when the command is constructed, with NetworkWorkerDelegate2 as the argument,
     * and reused for every dispatch.
     */
    private val converter =
        analyticsModule.getRootScope<DocumentFormattedUploadUseCase, Transformer<Document, Either<Throwable, File>>>(
            NetworkWorkerDelegate2(analyticsModule)
        )

    /**
     * DocumentMapper turns the DTO into a Document, and the transformer's Either is returned
     * unchanged.
     */
    override suspend fun convertToFile(document: DocumentDTO): Either<Throwable, File> {
        return converter.transform(DocumentMapper.toDocument(document))
    }
}
