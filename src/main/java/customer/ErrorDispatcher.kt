/*
 * Routes a BaseAction failure by index: 0 treats owner as a CustomerComponent and sends
 * errorEvent, while any other index treats it as a CustomerAddressComponent and sends
 * Result.failure as resultEvent.
 */
package customer

import address.CustomerAddressComponent
import component.BaseComponent
import usecase.BaseAction

class ErrorDispatcher(
    private val owner: BaseComponent,
    private val index: Int,
) : BaseAction.ErrorListener {
    override fun onError(e: Throwable?) {
        when (index) {
            0 -> {
                val componen = owner as CustomerComponent
                componen.dispatch(
                    CustomerComponent.errorEvent, (e as? Exception) ?: Exception(e)
                )
            }
            else -> {
                val componen = owner as CustomerAddressComponent
                // A null throwable fails the !! here, whereas index 0 wraps a null cause in a new
                // Exception.
                componen.dispatch(
                    CustomerAddressComponent.resultEvent, Result.failure(e!!)
                )

            }
        }
    }
}
