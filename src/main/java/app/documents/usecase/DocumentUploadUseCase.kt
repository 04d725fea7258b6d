package app.documents.usecase

import com.rensatec.glomohybrid.documents.common.model.Document
import data.RequestOptions
import documents.DocumentRepository
import app.util.functional.Transformer
import model.DocumentRequest
import utils.Either
import utils.toEither

/**
 * Uploads a document as a plain DocumentRequest, always with the fixed RequestOptions formatter,
 * ignoring any formatter carried by the Document.
 */
class DocumentUploadUseCase(
    private val documentsRepository: DocumentRepository
) : Transformer<Document, Either<Any, Any>> {

    override fun transform(params: Document): Either<Any, Any> {
        // Any exception thrown by saveDocument is caught here and returned through toEither
        // instead of propagating.
        return runCatching {
            documentsRepository.saveDocument(
                body = DocumentRequest(
                    value = params.value,
                    method = params.method,
                    mimeType= params.mimeType,
                    fileName= params.fileName,
                    headers= params.headers,
                    queryParams= params.queryParams,
                    body= params.body
                ), formatter = RequestOptions
            )
        }.toEither()
    }
}
