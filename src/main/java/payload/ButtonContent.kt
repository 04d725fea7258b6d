/*
 * A serializable payload with optional button text, which is null when the field is missing.
 */
package payload

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zenratro.communication.endpoints.torrinor.openapiv2.configuration.payload.ButtonContent")
data class ButtonContent(
    val text: String? = null,
)
