/*
 * Status-and-payload pair that serialises itself as a JSON object string.
 */
package app.plugin;

import org.json.JSONException;
import org.json.JSONObject;

public final class PluginMessage {
    public final Object payload;
    public final int status;

    public PluginMessage(int status, Object payload) {
        this.status = status;
        this.payload = payload;
    }

    @Override
    public final String toString() {
        try {
            // JSONObject.put with a null payload drops the key, so success() gives {"status":0}.
            return new JSONObject().put("status", status).put("payload", payload).toString();
        } catch (JSONException e) {
            e.getMessage();
            // A serialisation failure yields an empty string, not an exception.
            return "";
        }
    }
}
