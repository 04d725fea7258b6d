package customer2

import com.rensatec.network.model.request.MutableNetworkRequest

import customer.CustomerConfig

import requestbuilder.RequestFactory
import requestbuilder.RequestProvider

internal class IndicatorsRequestProvider(
    requestBuilder: RequestFactory,
    config: CustomerConfig
) : RequestProvider {

    /**
     * Built once at construction, so the host is read only then.
     */
    private val request = requestBuilder.createRequest(
        url = "${config.host}/customer-logins/v0/indicators"
    )

    /**
     * Returns the same mutable instance on every call, so changes made by callers persist.
     */
    override fun create(): MutableNetworkRequest = request
}
