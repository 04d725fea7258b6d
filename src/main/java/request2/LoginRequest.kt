/*
 * Builds the customer login request against the fixed customer-logins v1 path, optionally scoped
 * to one customer.
 */
package request2

import com.rensatec.network.model.request.MutableNetworkRequest
import customer.CustomerConfig
import requestbuilder.RequestFactory
import requestbuilder.RequestProvider

internal class LoginRequest(
    private val requestBuilder: RequestFactory,
    private val config: CustomerConfig,
    private val customerId: String?,
) : RequestProvider {

    private val request: MutableNetworkRequest get() = requestBuilder.createRequest(
        "${config.host}/customer-logins/v1/logins",
        if (customerId != null) mapOf("customerId" to customerId) else emptyMap()
    )

    override fun create(): MutableNetworkRequest = request
}
