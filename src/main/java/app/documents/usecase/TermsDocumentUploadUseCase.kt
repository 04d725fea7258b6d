/*
 * Uploads the terms document named by a Document: the name is resolved to terms first, and only a
 * found entry leads to a save request built from its id.
 */
package app.documents.usecase

import com.rensatec.glomohybrid.documents.common.model.Document
import datasource.FileNameFormatter
import documents.DocumentRepository
import documents.TermsRepository
import app.util.functional.Transformer
import app.documents.command.DocumentError
import files.FormattedFileRequest
import utils.Either
import utils.toEither

class TermsDocumentUploadUseCase(
    private val termsRepository: TermsRepository,
    private val documentsRepository: DocumentRepository
) : Transformer<Document, Either<Any, Any>> {

    override fun transform(params: Document): Either<Any, Any> {
        // Here params.value is used as the terms name.
        val term = termsRepository.findTermsByName(name = params.value)
            ?.let { Either.Right(it) } ?: Either.Left(DocumentError.TermsNotFound)
        // A missing entry returns Left(DocumentError.TermsNotFound) unchanged, and the documents
        // repository is never called.
        return when (term) {
            is Either.Right -> {
                // Any exception from saveDocument is captured and passed to toEither, and the
                // default formatter is used whatever the Document carries.
                runCatching {
                    documentsRepository.saveDocument(
                        fileRequest = FormattedFileRequest(
                            formatArg = term.value.id,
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
            is Either.Left -> {
                term
            }
        }
    }
}
