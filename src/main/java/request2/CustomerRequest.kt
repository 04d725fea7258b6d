package request2

import com.rensatec.network.model.request.MutableNetworkRequest
import customer.CustomerConfig
import requestbuilder.RequestFactory
import requestbuilder.RequestProvider

internal class CustomerRequest(requestBuilder: RequestFactory, config: CustomerConfig) :
    RequestProvider {

    val customerExpansions: List<String> =
        (config.config.getValue(CustomerConfig.properties2[2].name) as Map<*, *>)["customer"] as List<String>?
            ?: emptyList()

    val queryFields: Map<String, String> =
        if (customerExpansions.isEmpty()) emptyMap() else mapOf("expand" to customerExpansions.joinToString(
            ","
        ))

    override val request: MutableNetworkRequest = requestBuilder.createRequest(
        "${config.host2}/customers/${
            config.config.getValue(CustomerConfig.properties2[1].name) as String?
        }/customers",
        queryFields
    )
}
