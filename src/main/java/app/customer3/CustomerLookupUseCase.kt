package app.customer3

import app.customer.CustomerFetcher
import app.usecase.BaseAction

/**
 * Throws ClassCastException when data is not a String, before any fetch.
 */
class CustomerLookupUseCase(private val customerRepository: CustomerFetcher) : BaseAction() {
    override fun execute(data: Any) = customerRepository.fetchCustomer(data as String)
}
