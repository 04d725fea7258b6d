package requests

import com.google.gson.JsonElement

/**
 * A page's call of a native command: the plugin [id], its [action], the JSON [params] and the
 * [callbackId] that the answer is sent back under.
 */
data class PluginRequest(
    val id: String,
    val action: String,
    val params: JsonElement?,
    val callbackId: String,
)
