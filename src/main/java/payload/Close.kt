/*
 * Carries an optional show flag, where null means the field was absent rather than false.
 */
package payload

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zenratro.communication.endpoints.torrinor.openapiv2.configuration.payload.Close")
data class Close(
    val show: Boolean? = null
)
