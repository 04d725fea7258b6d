/*
 * Serializable logo settings whose media and show fields both default to null when absent.
 */
package payload

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zenratro.communication.endpoints.torrinor.openapiv2.configuration.payload.Logo")
data class Logo(
    val media: String? = null,
    val show: Boolean? = null,
) {
    companion object
}
