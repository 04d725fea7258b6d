/*
 * Groups optional display settings with nested country and document chooser payloads; every field
 * defaults to null when absent.
 */
package payload

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zenratro.communication.endpoints.torrinor.openapiv2.configuration.payload.DocumentSelectorSetup")
data class DocumentSelectorSetup(
    val geolocation: Boolean? = null,
    val backgroundColor: String? = null,
    val logo: Logo? = null,
    val title: Label? = null,
    val buttons: CloseButton? = null,
    val countryChooser: CountryChooser? = null,
    val documentChooser: DocumentChooser? = null,
)
