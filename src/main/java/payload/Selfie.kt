/*
 * Serializable selfie settings: decoding fails if liveness is missing, while challenge and the
 * setup string map may be omitted.
 */
package payload

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zenratro.communication.endpoints.torrinor.openapiv2.configuration.payload.Selfie")
data class Selfie(
    val liveness: String,
    val challenge: String? = null,
    val setup: HashMap<String, String>? = null
)
