/*
 * A serializable payload with optional background and icon colour strings, each null when missing
 * from the input.
 */
package payload

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zenratro.communication.endpoints.torrinor.openapiv2.configuration.payload.Active")
data class Active(
    val backgroundColor: String? = null,
    val iconColor: String? = null,
)
