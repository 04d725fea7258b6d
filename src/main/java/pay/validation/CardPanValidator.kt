/*
 * Filters card status requests by their pan field.
 */
package pay.validation

import app.params.ParamFilter
import app.validation2.isLengthValid
import com.rensatec.plugin.google.pay.request.GetCardStatusRequest

internal object CardPanValidator : ParamFilter<GetCardStatusRequest> {

    /**
     * An empty pan is rejected before isLengthValid runs, because && short-circuits.
     */
    override fun accept(param: GetCardStatusRequest): Boolean =
        param.pan.isNotEmpty() && param.pan.isLengthValid()
}
