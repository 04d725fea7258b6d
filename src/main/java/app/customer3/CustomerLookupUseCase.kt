/*
 * A use case that fetches a Customer through a CustomerFetcher, treating its input as the string
 * passed to fetchCustomer.
 */
package app.customer3

import app.customer.CustomerFetcher
import com.rensatec.component.dm.customer.domain.model.Customer
import com.rensatec.cells.component.kit.datamanager.domain.usecase.UseCase

internal class CustomerLookupUseCase(private val customerRepository: CustomerFetcher) : UseCase<Any, Customer>() {
    /**
     * The input is cast with as String, so any value that is not a String throws
     * ClassCastException before the fetch.
     */
    override fun execute(data: Any) = customerRepository.fetchCustomer(data as String)
}
