/*
 * Builds delete-request fields only for VersionTwo, with the device id under internalDeviceId
 * rather than deviceId; VersionOne gets an empty map.
 */
package app.messages2

import app.request.ServiceVersion
import fido.request.DeleteRequest
import utils.Mapper

class VersionedRegistrationMapper(private val version: ServiceVersion) :
    Mapper<DeleteRequest, Map<String, String>> {
    override fun map(input: DeleteRequest): Map<String, String> {
        with(version) {
            return when (this) {
                ServiceVersion.VersionOne -> emptyMap()
                ServiceVersion.VersionTwo -> {
                    mapOf("originAppId" to input.consumerId, "internalDeviceId" to input.getDeviceId())
                        .plus(
                            with(input) {
                                // Unlike the VersionOne delete map, this map has no deleteAll
                                // flag: a single authenticator adds registrationId,
                                // DeleteAllAuthenticators adds the message, and deleting all from
                                // the device adds nothing.
                                when (this) {
                                    is DeleteRequest.DeleteOneAuthenticatorParams -> mapOf("registrationId" to authenticator)
                                    is DeleteRequest.DeleteAllAuthenticators -> mapOf("message" to payload.message)
                                    is DeleteRequest.DeleteAllAuthenticatorsFromDevice -> emptyMap()
                                }
                            }
                        )
                }
            }
        }
    }

}
