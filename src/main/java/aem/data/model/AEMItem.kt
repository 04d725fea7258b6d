/*
 * One serialized content entry with optional text fields and raw JSON elements.
 */
package aem.data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class AEMItem(
    val title: String?,
    val description: String?,
    val elements: Map<String, JsonElement>?,
)
