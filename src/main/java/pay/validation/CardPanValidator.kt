package pay.validation

import params.ParamFilter
import app.validation2.LengthValidator
import com.rensatec.plugin.google.pay.request.GetCardStatusRequest

object CardPanValidator : ParamFilter<GetCardStatusRequest> {

    /**
     * Rejects an empty PAN before the length check; both must pass for the request to be valid.
     */
    override fun isValid(param: GetCardStatusRequest): Boolean =
        param.pan.isNotEmpty() && LengthValidator.isLengthValid(param.pan)
}
