package app.di6

import appconfig.RemoteConfig
import customeraddress.CustomerAddressComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates the address component and sends its request as soon as it is built.
 */
internal object DocumentsRequestFactory : (Scope, ParametersHolder) -> CustomerAddressComponent {
    override fun invoke(
        scope: Scope,
        param: ParametersHolder
    ): CustomerAddressComponent {
        val remoteConfig = scope.get<RemoteConfig>()
        val component = CustomerAddressComponent(
            controller = scope.get()
        )
        return component.apply {
            put("host", remoteConfig.host)
            // Passes null when the remote configuration has no "documents" path.
            put("path",remoteConfig.paths["documents"])
            // Runs after both values are put, so the request carries the host and path.
            submit()
        }
    }
}
