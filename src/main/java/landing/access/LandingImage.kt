/*
 * Serializable image reference in which every field defaults to null, so encoded input may omit
 * any of them.
 */
package landing.access

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.rensatec.component.ui.landing.access.model.LandingImage")
data class LandingImage(
    val imageBase64: String? = null,
    val imageId: Int? = null,
    val avatar: String? = null
)
