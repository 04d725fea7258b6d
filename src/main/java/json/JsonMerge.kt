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

    // Values of nested objects are merged into the object under the same key in target.
    private fun mergeInto(target: JSONObject, source: JSONObject) {
        // names() is null for an empty object, so nothing is merged.
        val keys = source.names() ?: return
        for (i in 0 until keys.length()) {
            val key = keys.getString(i)
            val value = source.get(key)

            if (value is JSONObject) {
                // A nested object is merged into the object under the same key, which replaces a
                // non-object value there.
                val child = target.optJSONObject(key) ?: JSONObject().also { target.put(key, it) }
                mergeInto(child, value)
            } else target.put(key, value)
        }
    }
}
