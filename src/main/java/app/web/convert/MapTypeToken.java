/*
 * Captures the generic type Map<String, Object> so Gson can deserialize into it.
 */
package app.web.convert;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class MapTypeToken extends TypeToken<Map<String, Object>> {
    public MapTypeToken() {
    }
}
