/*
 * Routes a BaseAction result by index: 0 expects a CustomerComponent owner and a Customer result
 * and sends successEvent, while any other index expects a CustomerAddressComponent and a String
 * and sends Result.success as resultEvent.
 */
package customer

import address.CustomerAddressComponent
import com.rensatec.component.dm.customer.domain.model.Customer
import component.BaseComponent
import usecase.BaseAction

class SuccessDispatcher(
    private val owner: BaseComponent,
    private val index: Int,
) : BaseAction.SuccessListener {
    override fun onSuccess(result: Any?) {
        when (index) {
            0 -> {
                val componen = owner as CustomerComponent
                // A mismatched owner or result type throws ClassCastException in either branch.
                val result = result as Customer
                componen.dispatch(
                    CustomerComponent.successEvent, result
                )
            }
            else -> {
                val componen = owner as CustomerAddressComponent
                val result = result as String
                // Success and failure share resultEvent, so listeners tell them apart through the
                // Result.
                componen.dispatch(
                    CustomerAddressComponent.resultEvent, Result.success(result)
                )
            }
        }
    }
}
