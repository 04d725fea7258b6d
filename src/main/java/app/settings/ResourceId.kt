/*
 * A serializable pair of an optional string value and an optional Android integer id, both null
 * unless set.
 */
package app.settings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.cells.componentkit.model.dsl.ResourceId")
data class ResourceId(
    var value: String? = null,
    var androidId: Int? = null
)
