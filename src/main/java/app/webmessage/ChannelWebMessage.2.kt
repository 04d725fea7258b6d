package app.webmessage

import com.google.gson.JsonElement

/**
 * Value stays as a raw JSON tree so it can be republished to peers without knowing its type.
 */
data class ChannelWebMessage(val name: String, val value: JsonElement)
