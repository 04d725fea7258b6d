/*
 * Accepts push provisioning requests only when every field check passes.
 */
package pay.validation

import app.params.ParamFilter
import app.validation2.isLengthValid
import com.rensatec.plugin.google.pay.request.PushProvisioningRequest

internal object PushProvisioningValidator : ParamFilter<PushProvisioningRequest> {

    /**
     * Checks run left to right and stop at the first false one.
     */
    override fun accept(param: PushProvisioningRequest): Boolean =
        param.pan.isNotEmpty() && param.pan.isLengthValid() && param.alias.isNotEmpty() && param.activationData.isNotEmpty()
}
