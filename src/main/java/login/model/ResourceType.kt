/*
 * Serializable type and value pair; toMap returns both fields under the keys "type" and "value".
 */
package login.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.rensatec.component.ui.login.model.ResourceType")
data class ResourceType(
    val type: String,
    val value: String
) {
    fun toMap(): Map<String, Any> {
        return mapOf(
            "type" to type,
            "value" to value
        )
    }
}
