/*
 * Models a consumer request as either an Init or a Finish stage, each carrying a FIDO payload and
 * a consumer id.
 */
package fido.request

import com.rensatec.sl.ar.android.secsdk.fido.model.FidoPayload

sealed class ConsumerRequest(open val payload: FidoPayload, open val consumerId: String) {
    data class Init(
        override val payload: FidoPayload,
        override val consumerId: String
    ) : ConsumerRequest(payload, consumerId) {
        override fun currentConsumerId(): String = consumerId
    }

    data class Finish(
        override val payload: FidoPayload,
        override val consumerId: String
    ) : ConsumerRequest(payload, consumerId) {
        override fun currentConsumerId(): String = consumerId
    }

    /**
     * Init and Finish override this to return the same consumer id they were built with.
     */
    open fun currentConsumerId(): String = consumerId
}
