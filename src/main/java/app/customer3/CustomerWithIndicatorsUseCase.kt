/*
 * A use case that builds one Customer from two fetches: the customer record and the login data.
 * The login's customer id and indicators are written into a copy of the customer's map.
 */
package app.customer3

import app.customer.CustomerFetcher
import app.customer.CustomerLoginFetcher
import com.rensatec.cells.component.kit.datamanager.domain.usecase.UseCase
import com.rensatec.component.dm.customer.domain.model.Customer
import com.rensatec.component.dm.customer.domain.model.IndicatorsLoginsEntity

internal class CustomerWithIndicatorsUseCase(
    private val customerRepository: CustomerFetcher,
    private val repository: CustomerLoginFetcher
) : UseCase<Any, Customer>() {

    override fun execute(data: Any): Customer {
        // Both fetches pass null and the data argument is never read.
        val customer = customerRepository.fetchCustomer(null)
        // The cast throws ClassCastException if the fetcher returns anything other than an
        // IndicatorsLoginsEntity.
        val customerLogin = repository.fetchCustomerLogin(null) as IndicatorsLoginsEntity
        // toMutableMap copies the map, so the fetched customer keeps its own map; the two keys set
        // below overwrite any values already stored under them.
        return customer.map.toMutableMap().let { map ->
            map["customerId"] = customerLogin.data.customerId
            map["indicators"] = customerLogin.data.indicators.map { it.toMap() }
            Customer(map)
        }
    }
}
