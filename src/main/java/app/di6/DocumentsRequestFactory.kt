package app.di6

import remoteconfig.RemoteConfig
import terms.CustomerAddressComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates the terms component ("component-dm-terms") with the documents' host and path.
 */
internal object DocumentsRequestFactory : (Scope, ParametersHolder) -> CustomerAddressComponent {
    override fun invoke(
        scope: Scope,
        param: ParametersHolder
    ): CustomerAddressComponent {
        val remoteConfig = scope.get<RemoteConfig>()
        val component = CustomerAddressComponent()
        return component.apply {
            // Passes null when the remote configuration has no "documents" path; the component
            // is configured once both values are set.
            setParams(mapOf("host" to remoteConfig.apiUrls, "path" to remoteConfig.apiPaths["documents"]))
        }
    }
}
