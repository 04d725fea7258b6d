/*
 * Reads a UTF-8 JSON object from a nullable stream into a string-keyed map with the given Gson and
 * wraps that map in AppSettings.
 */
package app.json3

import app.config2.AppSettings
import com.google.gson.Gson
import java.io.InputStream
import java.io.InputStreamReader

class JsonParser2(val gson: Gson) {
    fun parse(stream: InputStream?): AppSettings? {
        if (stream == null) return null
        // The use block closes the reader, and with it the stream, once parsing finishes or
        // throws.
        return InputStreamReader(stream, Charsets.UTF_8).use { reader ->
            val raw = gson.fromJson(reader, Map::class.java) as Map<String, Any>
            AppSettings(raw)
        }
    }
}
