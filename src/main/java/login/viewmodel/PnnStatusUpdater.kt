/*
 * Turns the customer's raw indicator maps into indicators and stores, as a local boolean, whether
 * a PNN-related indicator is active, using the storage behind the view model's PNN-saving use
 * case.
 */
package login.viewmodel

import app.storage2.StorageTarget
import com.rensatec.component.dm.customer.domain.model.Customer
import com.rensatec.component.dm.customer.domain.model.Indicator

internal class PnnStatusUpdater(
    private val viewModel: LoginViewModel,
    private val customer: Customer,
) {
    fun run() {
        val savePnnCustomerUseCase = viewModel.savePnnCustomerUseCase

        @Suppress("UNCHECKED_CAST")
        val indicatorsList = customer.map["indicators"] as? List<Map<String, Any?>?>

        val indicators = indicatorsList?.mapNotNull { map ->
            map?.let {
                // Null entries are dropped; a missing id or an isActive that is not a Boolean
                // makes these casts throw.
                Indicator(
                    id = (it["indicatorId"] ?: it["id"]) as String,
                    name = (it["name"] as? String) ?: (it["description"] as? String) ?: "",
                    isActive = it["isActive"] as Boolean,
                )
            }
        }

        // The first id match wins, so an inactive PNN before an active platform-user indicator
        // stores false; no list or no match also stores false.
        savePnnCustomerUseCase.dataSource.storage.putBoolean(
            "is_pnn_customer",
            indicators?.firstOrNull { it.id == IS_PNN_INDICATOR || it.id == HAS_GLOBAL_BUSINESSES_PLATFORM_USER }?.isActive
                ?: false,
            StorageTarget.Local,
        )
    }

    private companion object {
        const val IS_PNN_INDICATOR = "PNN"
        const val HAS_GLOBAL_BUSINESSES_PLATFORM_USER = "HAS_GLOBAL_BUSINESSES_PLATFORM_USER"
    }
}
