/*
 * Serializable image options, all defaulting to null: view settings, a scale, a resource reference
 * source and a plain url string.
 */
package app.settings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.rensatec.cells.componentkit.model.dsl.ImageSettings")
data class ImageSettings(
    val view: ViewSettings? = null,
    val scale: ImageScale?=null,
    val source: ResourceRef?=null,
    val url: String?=null
) {
}
