/*
 * Parses a stored string as a JSON object, or returns an empty JsonObject if parsing fails.
 */
package app.util4

import app.securestorage2.KeyValueStorage
import com.google.gson.JsonObject
import com.google.gson.JsonParser

fun KeyValueStorage.parseJsonObject(key: String): JsonObject {
    return kotlin.runCatching {
        JsonParser.parseString(getString(key, null, false)).asJsonObject
    }.getOrDefault(JsonObject())
}
