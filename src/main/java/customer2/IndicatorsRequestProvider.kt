/*
 * Supplies requests for the customer-logins indicators endpoint, built through the RequestFactory
 * from the configured host.
 */
package customer2

import com.rensatec.network.model.request.MutableNetworkRequest

import customer.CustomerConfig

import requestbuilder.RequestFactory
import requestbuilder.RequestProvider

internal class IndicatorsRequestProvider(
    private val requestBuilder: RequestFactory,
    private val config: CustomerConfig
) : RequestProvider {

    /**
     * This is a getter, not a stored value, so each read calls createRequest again; the path
     * version is fixed at v0, not taken from config.
     */
    private val request get() = requestBuilder.createRequest(
        url = "${config.host}/customer-logins/v0/indicators"
    )

    /**
     * Builds a new request on every call.
     */
    override fun create(): MutableNetworkRequest = request
}
