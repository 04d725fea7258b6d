package payload

import kotlinx.serialization.Serializable

/** The document selector's country chooser in the flow's configuration: the country it starts on. */
@Serializable
data class CountryChooser(
    val defaultCountry: String? = null,
)
