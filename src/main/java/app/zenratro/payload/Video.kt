/*
 * Defines a serializable payload with an optional comparison flag, contextual data and a setup
 * map.
 */
package app.zenratro.payload

import java.util.HashMap
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Every field defaults to null, so a JSON object that lacks a key still decodes.
 */
@Serializable
@SerialName(value = "com.zenratro.communication.endpoints.xpressidv2tokenfromjwt.payload.Video")
data class Video(
    val videoDocComparison: Boolean? = null,
    val contextualData: HashMap<String, JsonElement>? = null,
    val setup: HashMap<String, String>? = null,
)
