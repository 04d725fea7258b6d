/*
 * Serializable progress indicator settings: two optional color strings that decode to null when
 * missing.
 */
package payload

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zenratro.communication.endpoints.torrinor.openapiv2.configuration.payload.ProgressIndicator")
data class ProgressIndicator(
    val backgroundColor: String? = null,
    val color: String? = null
)
