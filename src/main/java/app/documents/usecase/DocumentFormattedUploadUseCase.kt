/*
 * Turns a Document into a save request to the documents repository, with runCatching capturing any
 * exception thrown while saving, which toEither then converts.
 */
package app.documents.usecase

import com.rensatec.glomohybrid.documents.common.model.Document
import documents.DocumentRepository
import app.util.functional.Transformer
import files.PlainFileRequest
import utils.Either
import utils.toEither

/**
 * Same upload as DocumentUploadUseCase, but fetches the document's own URL (a PlainFileRequest) and passes the
 * document's own formatter through.
 */
class DocumentFormattedUploadUseCase(
    private val documentsRepository: DocumentRepository
) : Transformer<Document, Either<Any, Any>> {

    override fun transform(params: Document): Either<Any, Any> {
        return runCatching {
            // Every other request field is copied directly from the Document, with fileName
            // supplying the name.
            documentsRepository.saveDocument(
                fileRequest = PlainFileRequest(
                    url = params.value,
                    method = params.method,
                    mimeType= params.mimeType,
                    name = params.fileName,
                    headers= params.headers,
                    queryParams= params.queryParams,
                    body= params.body
                ), formatter = params.formatter
            )

        }.toEither()
    }
}
