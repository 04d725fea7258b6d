/*
 * Serializable NFC settings: decoding requires enabled, while the string-to-string setup map
 * defaults to null.
 */
package payload

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zenratro.communication.endpoints.torrinor.openapiv2.configuration.payload.Nfc")
data class Nfc(
    val enabled: Boolean,
    val setup: Map<String, String>? = null,
) {
    companion object
}
