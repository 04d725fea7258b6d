/*
 * Serializable configuration response in which operation mode and flow setup are required, while
 * language and common setup default to null when absent.
 */
package app.configuration2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import payload.CommonSetup
import payload.FlowSetup

@Serializable
@SerialName("com.zenratro.communication.endpoints.torrinor.openapiv2.configuration.ConfigurationResponsePayload")
data class ConfigurationResponsePayload(
    val operationMode: String,
    val language: String? = null,
    val flowSetup: FlowSetup,
    val setup: CommonSetup? = null,
)
