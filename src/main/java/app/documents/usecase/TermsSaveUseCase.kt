/*
 * Stores a list of terms, storing an empty list for null, and returns true whenever putTerms
 * returns.
 */
package app.documents.usecase

import actions.BaseAction
import documents.TermsRepository

class TermsSaveUseCase(
    private val repository: TermsRepository
) : BaseAction<List<Any>, Boolean>() {

    override fun execute(value: List<Any>?): Boolean {
        repository.putTerms(list = value.orEmpty())
        return true
    }
}
