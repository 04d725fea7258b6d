package pay.validation

import params.ParamFilter
import com.rensatec.plugin.google.pay.request.GetPushDataRequest

object TruncatedPanValidator : ParamFilter<GetPushDataRequest> {

    /**
     * Only the last four digits are expected, so any other length fails.
     */
    override fun isValid(param: GetPushDataRequest): Boolean =
        param.panTruncated.isNotEmpty() && param.panTruncated.count() == 4
}
