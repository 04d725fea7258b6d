/*
 * Forwards a use case's result as the component's successEvent; a result that is not a Customer,
 * null included, fails the cast.
 */
package customer

import com.rensatec.component.dm.customer.domain.model.Customer
import com.rensatec.cells.component.kit.datamanager.domain.usecase.UseCase

class CustomerSuccessHandler(private val component: CustomerComponent) : UseCase.SuccessListener {
    override fun onSuccess(data: Any?) {
        component.dispatch(CustomerComponent.successEvent, data as Customer)
    }
}
