package app.network.json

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
}
