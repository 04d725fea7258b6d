package pay.validation

import params.ParamFilter
import app.validation2.LengthValidator
import com.rensatec.plugin.google.pay.request.PushProvisioningRequest

object PushProvisioningValidator : ParamFilter<PushProvisioningRequest> {

    /**
     * PAN must be non-empty and pass the length check, and alias and activation data must both be
     * non-empty.
     */
    override fun isValid(param: PushProvisioningRequest): Boolean =
        param.pan.isNotEmpty() && LengthValidator.isLengthValid(param.pan) && param.alias.isNotEmpty() && param.activationData.isNotEmpty()
}
