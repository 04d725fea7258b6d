/*
 * Accepts push data requests whose truncated pan has exactly four characters.
 */
package pay.validation

import app.params.ParamFilter
import com.rensatec.plugin.google.pay.request.GetPushDataRequest

internal object TruncatedPanValidator : ParamFilter<GetPushDataRequest> {

    /**
     * For example, "1234" passes, while "123" or "12345" fails.
     */
    override fun accept(param: GetPushDataRequest): Boolean =
        param.panTruncated.isNotEmpty() && param.panTruncated.count() == 4
}
