/*
 * Serializable resource given as a string value, a reference id, or both; each defaults to null.
 */
package app.settings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.rensatec.cells.componentkit.model.dsl.Resource")
data class Resource(
    val value: String? = null,
    val id: ResourceRef? = null
) {
}
