/*
 * Serves as both a ParamFilter and a Firebase ComponentFactory, with mode steering each. accept
 * needs a non-empty packageId, a non-null customerId or a non-empty address. create builds
 * DefaultService for mode 0, and otherwise a ContextService from the container's Context.
 */
package plugin.validation

import android.content.Context
import com.rensatec.actionlauncher.plugin.params.MarketParams
import com.rensatec.plugin.appsflyer.models.CustomerDTO
import com.rensatec.plugin.geolocation.command.params.GetLocationFromAddressParams
import app.params.ParamFilter
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import services.ContextService
import services.DefaultService
import services.ServiceDependency

class ProviderFactory<T>(
    val mode: Int,
) : ParamFilter<T>, ComponentFactory<Any> {

    override fun accept(params: T): Boolean = when (mode) {
        0 -> {
            val market = params as MarketParams
            val pkg = market.packageId
            // Null and "" both fail, while " " passes because only the length is checked.
            !(pkg == null || pkg.length == 0)
        }
        1 -> {
            val customer = params as CustomerDTO
            customer.customerId != null
        }
        else -> {
            val addressParams = params as GetLocationFromAddressParams
            val address = addressParams.address
            !(address == null || address.length == 0)
        }
    }

    override fun create(registry: ComponentContainer): Any = when (mode) {
        0 -> {
            // The returned value is unused, and only the lookup itself happens before
            // DefaultService is built.
            registry.get(ServiceDependency::class.java)
            DefaultService()
        }
        else -> ContextService(registry.get(Context::class.java))
    }
}
