/*
 * Models the start and finish of a multi-step process, both carrying a consumer id and a payload,
 * with each variant filling processType in its own way.
 */
package fido.request

import com.rensatec.sl.ar.android.secsdk.fido.model.FidoPayload

sealed class MultiStepRequest(
    open val consumerId: String,
    open val payload: FidoPayload,
    open val processType: String
) {
    /**
     * Passes authenticationType up as processType, so both values are always equal for this
     * variant.
     */
    data class MultiStepInit(
        override val consumerId: String,
        override val payload: FidoPayload,
        val authenticationType: String
    ) : MultiStepRequest(consumerId, payload, authenticationType)

    // Finishing a multi-step process always uses the fixed process type "106".
    data class MultiStepFinish(
        override val consumerId: String,
        override val payload: FidoPayload,
        val multiStepProcessId: String
    ) : MultiStepRequest(consumerId, payload, "106")
}
