package app.documents.usecase

import com.rensatec.glomohybrid.documents.common.model.Document
import datasource.FileNameFormatter
import documents.DocumentRepository
import app.util.functional.Transformer
import files.FormattedFileRequest
import utils.Either
import utils.toEither

/**
 * Fetches a document at the documents endpoint with its id (a FormattedFileRequest), always with the
 * default file name formatter, ignoring any formatter carried by the Document.
 */
class DocumentUploadUseCase(
    private val documentsRepository: DocumentRepository
) : Transformer<Document, Either<Any, Any>> {

    override fun transform(params: Document): Either<Any, Any> {
        // Any exception thrown by saveDocument is caught here and returned through toEither
        // instead of propagating.
        return runCatching {
            documentsRepository.saveDocument(
                fileRequest = FormattedFileRequest(
                    formatArg = params.value,
                    method = params.method,
                    mimeType= params.mimeType,
                    name = params.fileName,
                    headers= params.headers,
                    queryParams= params.queryParams,
                    body= params.body
                ), formatter = FileNameFormatter.DEFAULT
            )
        }.toEither()
    }
}
