/*
 * Describes a capture step where only action is required and every other field defaults to null
 * when omitted.
 */
package payload

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name replaces the Kotlin class name in the serial descriptor.
 */
@Serializable
@SerialName("com.zenratro.communication.endpoints.torrinor.openapiv2.configuration.payload.Capture")
data class Capture(
    val documentTypes: List<String>? = null,
    val action: String,
    val documentSelector: DocumentSelector? = null,
    val nfc: Nfc? = null,
    val setup: Map<String, String>? = null
)
