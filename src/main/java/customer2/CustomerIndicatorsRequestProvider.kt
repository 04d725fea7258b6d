package customer2

import com.rensatec.network.model.request.MutableNetworkRequest

import customer.CustomerConfig

import requestbuilder.RequestFactory
import requestbuilder.RequestProvider

internal class CustomerIndicatorsRequestProvider(
    private val requestBuilder: RequestFactory,
    private val config: CustomerConfig,
    private val customerId: String
) : RequestProvider {

    /**
     * customerId and the version are inserted into the path as given, without encoding.
     */
    private val request get() = requestBuilder.createRequest(
        url = "${config.host}/customers/${config.version}/customers/$customerId/indicators"
    )
    /**
     * Builds a new request on every call.
     */
    override fun create(): MutableNetworkRequest = request
}
