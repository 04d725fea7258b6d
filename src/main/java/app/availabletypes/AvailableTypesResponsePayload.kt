/*
 * Serializable payload that lists available types and country strings; the SerialName fixes the
 * serialized type name apart from the Kotlin class name.
 */
package app.availabletypes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zenratro.communication.endpoints.torrinor.openapiv2.availabletypes.AvailableTypesResponsePayload")
data class AvailableTypesResponsePayload(
    val items: List<AvailableType>,
    val countries: List<String>,
)
