/*
 * Serializable label payload holding text and its color, each null when the key is missing.
 */
package payload

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zenratro.communication.endpoints.torrinor.openapiv2.configuration.payload.Label")
data class Label(
    val text: String? = null,
    val textColor: String? = null
)
