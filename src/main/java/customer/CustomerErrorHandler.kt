package customer

import usecase.BaseAction

class CustomerErrorHandler(private val component: CustomerComponent) : BaseAction.ErrorListener {
    override fun onError(e: Throwable?) {
        // A Throwable that is not an Exception is wrapped so errorEvent always receives an
        // Exception.
        component.dispatch(CustomerComponent.errorEvent, (e as? Exception) ?: Exception(e))
    }
}
