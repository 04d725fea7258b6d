/*
 * Groups the network client, request factory and customer config used by the customer repository.
 */
package app.customer2

import customer.CustomerConfig
import network2.NetworkClient
import requestbuilder.RequestFactory

class CustomerRepositoryDependencies(
    val networkWorker: NetworkClient,
    val requestBuilder: RequestFactory,
    val config: CustomerConfig
)
