package app.network.json

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONObject

object JsonConverter {
    /**
     * Headers as a JSON object; a list of values becomes a JSON array.
     */
    @JvmStatic
    fun toJson(headers: Map<String, *>): JSONObject {
        val json = JSONObject()
        headers.forEach { (name, value) ->
            json.put(name, if (value is Collection<*>) JSONArray(value) else value)
        }
        return json
    }

    /**
     * A stored JSON object as a map of its members (JSON booleans stay Boolean).
     */
    @JvmStatic
    fun toMap(json: JsonObject): Map<String, Any?> =
        Gson().fromJson(json, object : TypeToken<Map<String, Any?>>() {}.type) ?: emptyMap()
}
