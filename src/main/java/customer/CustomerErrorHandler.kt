/*
 * Reports a use-case failure as the component's errorEvent, wrapping any non-Exception throwable
 * in a new Exception.
 */
package customer

import com.rensatec.cells.component.kit.datamanager.domain.usecase.UseCase

class CustomerErrorHandler(private val component: CustomerComponent) : UseCase.ErrorListener {
    override fun onError(e: Throwable) {
        component.dispatch(CustomerComponent.errorEvent, (e as? Exception) ?: Exception(e))
    }
}
