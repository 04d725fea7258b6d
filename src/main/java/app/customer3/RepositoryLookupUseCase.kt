package app.customer3

import app.customer.CustomerLoginFetcher
import app.usecase.BaseAction

/**
 * Throws ClassCastException when data is not a String, before any fetch.
 */
class RepositoryLookupUseCase(private val repository: CustomerLoginFetcher) : BaseAction() {
    override fun execute(data: Any) = repository.fetchCustomerLogin(data as String)
}
