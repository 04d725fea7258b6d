/*
 * Wraps one optional setup object; input without that key decodes with setup set to null rather
 * than failing.
 */
package payload

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zenratro.communication.endpoints.torrinor.openapiv2.configuration.payload.DocumentSelector")
data class DocumentSelector(
    val setup: DocumentSelectorSetup? = null,
)
