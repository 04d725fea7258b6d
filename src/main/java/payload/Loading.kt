/*
 * Serializable loading payload of colors, logo, text and progress indicator; null defaults let
 * decoding accept any subset of keys.
 */
package payload

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zenratro.communication.endpoints.torrinor.openapiv2.configuration.payload.Loading")
data class Loading(
    val backgroundColor: String? = null,
    val logo: Logo? = null,
    val text: String? = null,
    val textColor: String? = null,
    val progressIndicator: ProgressIndicator? = null
)
