package response

import org.json.JSONObject

/**
 * Builds the JSON payloads that commands answer the page with.
 */
object CommandParamsMapper {
    /** The payload of an error answer: {"code":code,"message":message}. */
    @JvmStatic
    fun map(code: Int, message: String): JSONObject =
        JSONObject().put("code", code).put("message", message)

    /** A payload of one value under [key]: {"key":value}. */
    @JvmStatic
    fun singleEntry(value: Any?, key: String): JSONObject = JSONObject().put(key, value)

    /** A payload of the map's entries. */
    @JvmStatic
    fun fromMap(map: Map<String, Any?>): JSONObject = JSONObject(map)
}
