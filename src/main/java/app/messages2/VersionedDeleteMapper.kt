/*
 * Builds delete-request fields only for VersionOne; VersionTwo yields an empty map, the reverse of
 * VersionedRegistrationMapper. The base map carries originAppId and deviceId, and each request
 * kind adds its own fields.
 */
package app.messages2

import app.request.ServiceVersion
import fido.request.DeleteRequest
import utils.Mapper

class VersionedDeleteMapper(private val version: ServiceVersion) :
    Mapper<DeleteRequest, Map<String, Any>> {
    override fun map(input: DeleteRequest): Map<String, Any> {
        with(version) {
            return when (this) {
                ServiceVersion.VersionOne -> {
                    mapOf("originAppId" to input.consumerId, "deviceId" to input.getDeviceId())
                        .plus(
                            with(input) {
                                // deleteAll is 0 only when a single authenticator is named by
                                // registrationId; both delete-all kinds send 1, and only
                                // DeleteAllAuthenticators also sends the payload message.
                                when (this) {
                                    is DeleteRequest.DeleteOneAuthenticatorParams -> mapOf(
                                        "registrationId" to authenticator,
                                        "deleteAll" to 0
                                    )
                                    is DeleteRequest.DeleteAllAuthenticators -> mapOf(
                                        "message" to payload.message,
                                        "deleteAll" to 1
                                    )
                                    is DeleteRequest.DeleteAllAuthenticatorsFromDevice -> mapOf("deleteAll" to 1)
                                }
                            }
                        )
                }
                ServiceVersion.VersionTwo -> emptyMap()
            }
        }
    }

}
