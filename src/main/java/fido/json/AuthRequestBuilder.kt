package fido.json

import fido.request.MultiStepRequest
import utils.Mapper

/**
 * Maps a [MultiStepRequest] to the JSON-compatible [Map] structure
 * sent to the backend for the multi-step authentication process.
 *
 * ## Construction rules
 * | Field                 | Source                                        |
 * |-----------------------|-----------------------------------------------|
 * | `userID`              | `fidoSession.userId`                          |
 * | `consumerID`          | `consumerId`                                  |
 * | `authenticationType`  | `processType`                                 |
 * | `message` entry       | `payload.message`                             |
 * | `processType = "194"` | `internalDeviceId` entry, else `deviceId` entry |
 * | `userId`              | constant `""`                                 |
 * | `accessCode`          | `fidoSession.userId`                          |
 * | `dialogId`            | constant `""`                                 |
 *
 * For *multi-step* auth steps ([MultiStepRequest.MultiStepFinish]),
 * the `multistepProcessId` obtained during [MultiStepRequest.MultiStepInit]
 * is added automatically.
 *
 * See also: [Mapper] interface.
 */
class AuthRequestBuilder : Mapper<MultiStepRequest, Map<String, Any?>> {

    companion object {
        /**
         * The value is wrapped in a one-element list because the backend schema carries
         * authenticationData as an array.
         */
        fun buildAuthenticationEntry(id: String, value: String): Map<String, Any> = mapOf(
            "idAuthenticationData" to id,
            "authenticationData" to listOf(value),
        )
    }

    /**
     * Transforms [MultiStepRequest.payload] into the final [Map] ready
     * for Gson serialization.
     */
    override fun map(input: MultiStepRequest): Map<String, Any?> = with(input) {

        // accessCode repeats the session user id, while userId and dialogId are always sent empty.
        val userData = mapOf(
            "userId" to "",
            "accessCode" to payload.fidoSession.userId,
            "dialogId" to ""
        )

        // Entry order is fixed: message first, then the device entry. Both branches send
        // internalDeviceId; process type "194" changes only the entry's id. A null message is sent
        // as an empty string, not omitted.
        val authData = listOf(
            buildAuthenticationEntry("message", payload.message ?: ""),
            if (processType == "194") buildAuthenticationEntry("internalDeviceId", payload.fidoAttributes.internalDeviceId)
            else buildAuthenticationEntry("deviceId", payload.fidoAttributes.internalDeviceId)
        )

        // userID and accessCode both come from fidoSession.userId.
        val authentication = mapOf(
            "userID" to payload.fidoSession.userId,
            "consumerID" to consumerId,
            "authenticationType" to processType,
            "authenticationData" to authData
        ).let {
            // Only the finish step adds multistepProcessId. The + returns a new map with that key
            // added, so the init request never contains it.
            when (this@with) {
                is MultiStepRequest.MultiStepInit -> it
                is MultiStepRequest.MultiStepFinish -> it + ("multistepProcessId" to multiStepProcessId)
            }
        }

        // The result nests two top-level objects, authentication and backendUserRequest.
        mapOf(
            "authentication" to authentication,
            "backendUserRequest" to userData
        )
    }
}
