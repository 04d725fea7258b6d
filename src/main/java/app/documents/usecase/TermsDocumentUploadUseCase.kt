package app.documents.usecase

import com.rensatec.glomohybrid.documents.common.model.Document
import data.RequestOptions
import documents.DocumentRepository
import documents.TermsRepository
import app.util.functional.Transformer
import model.DocumentError
import model.DocumentRequest
import utils.Either
import utils.toEither

class TermsDocumentUploadUseCase(
    private val termsRepository: TermsRepository,
    private val documentsRepository: DocumentRepository
) : Transformer<Document, Either<Any, Any>> {

    /**
     * Looks up terms by the document's value; a missing entry short-circuits to
     * Left(TermsNotFound) without touching the document repository.
     */
    override fun transform(params: Document): Either<Any, Any> {
        val term = termsRepository.findTermsByName(name = params.value)
            ?.let { Either.Right(it) } ?: Either.Left(DocumentError.TermsNotFound)
        return when (term) {
            is Either.Right -> {
                runCatching {
                    documentsRepository.saveDocument(
                        body = DocumentRequest(
                            value = term.value.id,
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
            is Either.Left -> {
                // Returned as is, so callers see TermsNotFound on the left side rather than an
                // exception.
                term
            }
        }
    }
}
