/*
 * Creates a CustomerComponent on the scope's network client and configures it before returning it
 * as a ComponentContext.
 */
package app.di6

import customer.CustomerComponent
import gatewayconfig.GlobalConfigHolder
import component.ComponentContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import user.AccountType

internal object ConfigClientFactory : (Scope, ParametersHolder) -> ComponentContext {
    override fun invoke(
        scope: Scope,
        param: ParametersHolder
    ): ComponentContext {
        val customer = CustomerComponent(networkClient = scope.get())
        val globalConfigHolder = scope.get<GlobalConfigHolder>()
        val type = AccountType.PERSONAL

        val config = globalConfigHolder.config
        // The host is apiUrls joined with the customerSubPath value by +, with no separator added
        // between the two.
        val host = config.apiUrls + config.getValue("customerSubPath")

        // The config map fixes the API version to "v1" and asks for the customer to be expanded
        // with its indicators.
        customer.configure(
            mapOf(
                "config" to mapOf(
                    "host" to host,
                    "version" to "v1",
                    "expand" to mapOf("customer" to listOf("indicators"))
                )
            )
        )
        // Callers receive a component that has already been configured.
        return customer
    }
}
