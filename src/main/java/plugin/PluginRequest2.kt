package plugin

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * The decoded form of one bridge message; the optional arbitrary JSON payload defaults to null.
 */
@Serializable
data class PluginRequest(
    val id: String,
    val pluginId: String,
    val actionId: String,
    @Contextual val payload: JsonElement? = null
)
