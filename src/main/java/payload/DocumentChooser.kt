/*
 * Serializable settings for choosing a document: an optional title label and button, each null
 * when its key is absent.
 */
package payload

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zenratro.communication.endpoints.torrinor.openapiv2.configuration.payload.DocumentChooser")
data class DocumentChooser(
    val title: Label? = null,
    val buttons: DocumentButton? = null,
)
