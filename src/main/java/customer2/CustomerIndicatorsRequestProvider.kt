package customer2

import com.rensatec.network.model.request.MutableNetworkRequest

import customer.CustomerConfig

import requestbuilder.RequestFactory
import requestbuilder.RequestProvider

internal class CustomerIndicatorsRequestProvider(
    requestBuilder: RequestFactory,
    config: CustomerConfig,
    customerId: String
) : RequestProvider {

    /**
     * customerId and the version are inserted into the path as given, without encoding.
     */
    private val request = requestBuilder.createRequest(
        url = "${config.host}/customers/${config.version}/customers/$customerId/indicators"
    )
    /**
     * Returns the same mutable instance on every call.
     */
    override fun create(): MutableNetworkRequest = request
}
