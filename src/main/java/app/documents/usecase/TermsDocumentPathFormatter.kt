/*
 * Builds a document path by looking up terms by name and formatting documentsPath with their id.
 */
package app.documents.usecase

import actions.BaseAction
import documents.TermsRepository

class TermsDocumentPathFormatter(
    private val documentsPath: String,
    private val termsRepository: TermsRepository
) : BaseAction<String, String>() {

    override fun execute(value: String?): String {
        // A null name is looked up as an empty string, and no match throws
        // IllegalArgumentException.
        return value.orEmpty().let { termsName ->
            termsRepository.findTermsByName(termsName)?.let {
                String.format(documentsPath, it.id)
            } ?: throw IllegalArgumentException("Required value was null.")
        }
    }
}
