/*
 * Serializable payload pairing a list of stage names with an options object, and both may be
 * absent.
 */
package payload

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zenratro.communication.endpoints.torrinor.openapiv2.configuration.payload.FlowSetup")
data class FlowSetup(
    val stages: List<String>? = null,
    val options: Options? = null
)
