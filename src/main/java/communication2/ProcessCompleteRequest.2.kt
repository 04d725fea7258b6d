/*
 * Serializable request payload that carries string key-value JSON data under a fixed serial name,
 * with a matching toString label.
 */
package communication2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zenratro.communication.endpoints.torrinor.openapiv2.processcomplete.ProcessCompleteRequestPayload")
data class ProcessCompleteRequest(val jsonData: Map<String,String>) {
    override fun toString(): String = "ProcessCompleteRequestPayload(jsonData=$jsonData)"
}
