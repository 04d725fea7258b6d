package customer

import com.rensatec.component.dm.customer.domain.model.Customer
import usecase.BaseAction

class CustomerSuccessHandler(private val component: CustomerComponent) : BaseAction.SuccessListener {
    override fun onSuccess(data: Any?) {
        // Throws ClassCastException if data is not a Customer, including when it is null.
        component.dispatch(CustomerComponent.successEvent, data as Customer)
    }
}
