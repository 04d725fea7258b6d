/*
 * Serializable picker colors for background, text and border, kept as raw strings, each decoding
 * to null when absent.
 */
package payload

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zenratro.communication.endpoints.torrinor.openapiv2.configuration.payload.Picker")
data class Picker(
    val backgroundColor: String? = null,
    val textColor: String? = null,
    val borderColor: String? = null
)
