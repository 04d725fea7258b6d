/*
 * Serializable pair of tag and name strings, both required because neither has a default.
 */
package login.model

import kotlinx.serialization.Serializable

@Serializable
data class DocumentItem(
    val tag: String,
    val name: String
)
