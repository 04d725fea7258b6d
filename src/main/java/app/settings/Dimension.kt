/*
 * Serializable holder of a resource reference id, which has no default and must be passed, plus
 * optional value and unit.
 */
package app.settings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.rensatec.cells.componentkit.model.dsl.Dimension")
data class Dimension(
    val id: ResourceRef?,
    val value: Float?=null,
    val unit: Unit?=null
) {
}
