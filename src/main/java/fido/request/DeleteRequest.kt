/*
 * Describes three ways of deleting authenticators, each carrying a payload and a consumer id.
 * Callers read the target device through getDeviceId. The two device-scoped variants answer it
 * with their own private device id.
 */
package fido.request

import com.rensatec.sl.ar.android.secsdk.fido.model.FidoPayload

sealed class DeleteRequest(open val payload: FidoPayload, open val consumerId: String) {
    /**
     * Names a single authenticator to delete. Its device id is private and can be read only
     * through getDeviceId.
     */
    data class DeleteOneAuthenticatorParams(
        val authenticator: String,
        private val deviceId: String,
        override val payload: FidoPayload,
        override val consumerId: String
    ) : DeleteRequest(payload, consumerId) {
        override fun getDeviceId(): String = deviceId
    }

    data class DeleteAllAuthenticatorsFromDevice(
        private val deviceId: String,
        override val payload: FidoPayload,
        override val consumerId: String
    ) : DeleteRequest(payload, consumerId) {
        override fun getDeviceId(): String = deviceId
    }

    data class DeleteAllAuthenticators(
        override val payload: FidoPayload,
        override val consumerId: String
    ) : DeleteRequest(payload, consumerId)

    // Without an explicit device, the payload's internal device id is used.
    open fun getDeviceId(): String = payload.fidoAttributes.internalDeviceId
}
