/*
 * Holds one channel name with its value kept as an untyped Gson JSON tree.
 */
package app.webmessage

import com.google.gson.JsonElement

data class ChannelWebMessage(val name: String, val value: JsonElement)
