/*
 * Fetches a customer over the network and parses the response into a Customer. The Status2 value
 * given at construction picks a matching pair: Idle uses a plain customer request with the
 * AppUtils parser, and Busy uses a login request that carries the device id, with CustomerParserB.
 * Connection failures come back as CustomerException. Other errors, such as parse failures, pass
 * through unchanged.
 */
package app.customer

import app.customer2.CustomerRepositoryDependencies
import app.customer2.toCustomerException
import app.user.AppUtils
import com.rensatec.component.dm.customer.data.repository.response.exception.CustomerException
import com.rensatec.component.dm.customer.domain.model.Customer
import com.rensatec.network.exceptions.ConnectionException
import customerparser.CustomerParserB
import parsing.ResponseParser
import request2.CustomerRequest
import request2.LoginRequest
import state.Status2

internal class CustomerFetcher(
    private val networkDataSource: CustomerRepositoryDependencies,
    private val customerServiceType: Status2
) {
    fun fetchCustomer(deviceId: String?): Customer {
        // Both when blocks list every Status2 case without an else, so adding a case requires
        // updating each one.
        val requestProvider = when (customerServiceType) {
            Status2.Idle -> CustomerRequest(networkDataSource.requestBuilder, networkDataSource.config)
            Status2.Busy -> LoginRequest(networkDataSource.requestBuilder, networkDataSource.config, deviceId)
        }

        val parser: ResponseParser<Customer> = when(customerServiceType) {
            Status2.Idle -> AppUtils
            Status2.Busy -> CustomerParserB()
        }

        return try {
            val result = networkDataSource.networkWorker.execute(requestProvider.create())
            // A body with no readable text is parsed as an empty string rather than skipped.
            parser.parse(result.body.readText() ?: "")
        } catch (ce: ConnectionException) {
            // Uses the error response's own conversion when details exist; otherwise it wraps the
            // bare connection exception.
            throw ce.details?.toCustomerException(ce) ?: CustomerException(ce)
        }

    }
}
