/*
 * Builds the customer lookup request from CustomerConfig, with an expand query parameter added
 * when customer expansions are configured.
 */
package request2

import com.rensatec.network.model.request.MutableNetworkRequest
import customer.CustomerConfig
import requestbuilder.RequestFactory
import requestbuilder.RequestProvider

internal class CustomerRequest(private val requestBuilder: RequestFactory, private val config: CustomerConfig) :
    RequestProvider {

    /**
     * A missing "customer" key gives an empty list.
     */
    val customerExpansions: List<String> =
        config.expand["customer"] as List<String>?
            ?: emptyList()

    /**
     * For example, ["accounts","cards"] gives expand=accounts,cards, and no expansions gives no
     * query fields.
     */
    val queryFields: Map<String, String> =
        if (customerExpansions.isEmpty()) emptyMap() else mapOf("expand" to customerExpansions.joinToString(
            ","
        ))

    /**
     * As a getter, this calls createRequest again on every access.
     */
    private val request: MutableNetworkRequest get() = requestBuilder.createRequest(
        "${config.host}/customers/${
            config.version
        }/customers",
        queryFields
    )

    override fun create(): MutableNetworkRequest = request
}
