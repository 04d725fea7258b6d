/*
 * A serializable request body of string key-value data, encoded under a fixed serial name instead
 * of the class name.
 */
package app.processinfo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zenratro.communication.endpoints.torrinor.openapiv2.processinformation.ProcessInformationRequestPayload")
data class ProcessInformationRequestPayload(
    val jsonData: Map<String, String>,
)
