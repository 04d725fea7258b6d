/*
 * Wraps an optional Close setting so that it serializes as a nested close object.
 */
package payload

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zenratro.communication.endpoints.torrinor.openapiv2.configuration.payload.CloseButton")
data class CloseButton(val close: Close? = null)
