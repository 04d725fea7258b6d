/*
 * Reads typed values out of the elements map of a content item, where each field is a JSON object
 * holding its payload under a value key. The mappers inherit this open class so they can call the
 * companion functions unqualified. Each reader returns null, or 0 for priority, when the map, the
 * field or its value is missing.
 */
package app.cards

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.json.JSONObject

open class MessageJsonHelpers {
    companion object {

        fun findStringValue(key: String, elements: Map<String, JsonElement>?): String? {
            // content returns the primitive's text, so a number or boolean field comes back in
            // string form.
            return elements?.get(key)?.jsonObject?.get("value")?.jsonPrimitive?.content
        }

        fun parsePriority(elements: Map<String, JsonElement>?): Int {
            return elements?.get("priority")?.jsonObject?.get("value")?.jsonPrimitive?.int ?: 0
        }

        /**
         * Unless multiValue is true, value is a single primitive wrapped in a one-item list, so
         * "a" becomes ["a"]. With multiValue true, value is an array whose items become strings,
         * so ["a","b"] stays ["a","b"]. With no condition field the result is null.
         */
        fun parseConditionValues(elements: Map<String, JsonElement>?): List<String>? {
            val condition = elements?.get("condition")?.jsonObject
            val multiValue = condition?.get("multiValue")?.jsonPrimitive?.boolean ?: false
            if (!multiValue)
                return condition?.get("value")?.jsonPrimitive?.content?.let(::listOf)
            return condition?.get("value")?.jsonArray?.map { it.jsonPrimitive.content }
        }

        // The analytics value is a JSON object encoded as a string; unparsable content yields null.
        fun parseAnalytics(elements: Map<String, JsonElement>?): Map<String, String>? {
            // Each key of the parsed object maps to getString of its entry, so the string
            // {"k":"v"} gives the map k to v.
            return elements
                ?.get("analytics")
                ?.jsonObject
                ?.get("value")
                ?.jsonPrimitive
                ?.content
                ?.run { runCatching { JSONObject(this) }.getOrNull() }
                ?.run { keys().asSequence().associateWith { getString(it) } }
        }
    }
}
