/*
 * Root of a serialized content response, holding a nullable item list.
 */
package aem.data.model

import kotlinx.serialization.Serializable

@Serializable
data class AEMContent(
    val items: List<AEMItem>?
)
