package json

import org.json.JSONObject

object JsonMerge {

    fun merge(target: JSONObject, source: String): JSONObject {
        // Throws JSONException when source is not a valid JSON object, before target is touched.
        val json = JSONObject(source)
        // Round-tripping through a string gives a separate object, so the caller's target stays
        // unchanged.
        val copy = JSONObject(target.toString())
        mergeInto(copy, json)
        return copy
    }

    // Values of nested objects are written to the top level of target.
    private fun mergeInto(target: JSONObject, source: JSONObject) {
        // names() is null for an empty object, so nothing is merged.
        val keys = source.names() ?: return
        for (i in 0 until keys.length()) {
            val key = keys.getString(i)
            val value = source.get(key)

            if (value is JSONObject) {
                // A nested key overwrites a top-level key with the same name if it is merged
                // later.
                mergeInto(target, value)
            } else target.put(key, value)
        }
    }
}
