package app.plugin.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive

/**
 * Renders as the JSON of a [CommandResult] holding the code's ordinal and the value as payload.
 */
class CodedValue<T>(
    val code: CodeType,
    val serializer: KSerializer<T>?,
    val value: Any?,
) {
    override fun toString(): String {
        val payload = when {
            // A given serializer wins over the type checks below; the value is cast unchecked to
            // its type.
            serializer != null -> Json.encodeToJsonElement(serializer, value as T)
            value is String -> JsonPrimitive(value)
            // Short, Byte and other numbers fall through to null.
            value is Int || value is Float || value is Double || value is Long -> JsonPrimitive(value as Number)
            value is Boolean -> JsonPrimitive(value)
            else -> JsonNull
        }
        // ERROR with "x" renders as {"code":1,"payload":"x"}.
        return Json.encodeToString(CommandResult(code.ordinal, payload))
    }
}
