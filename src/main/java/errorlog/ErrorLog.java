package errorlog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A model class for JSON format error log.
 */
public final class ErrorLog {

    /** Timestamp of the error, or null */
    public Long timestamp;

    /** String of error message */
    public String errorMessage;

    /** Key of the stored log, removed from the log file store after a successful upload */
    public String category;

    /**
     * Serialize error log as JSON string.
     *
     * @return A serialized JSON string representing the error log, or null if it could not be built
     */
    @Override
    public String toString() {
        // The output has the same keys that ErrorLogWriter writes; category is never serialized.
        JSONObject jsonObject = new JSONObject();
        try {
            // The timestamp key is left out when no timestamp is set.
            if(timestamp != null) {
                jsonObject.put("timestamp", timestamp);
            }
            jsonObject.put("error_message", errorMessage);
        } catch (JSONException e) {
            // Callers receive null, not partial JSON, when building fails.
            return null;
        }
        return jsonObject.toString();
    }

}
