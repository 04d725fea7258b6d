/*
 * Saves an error message as a JSON file through LogFileStore. The file name is error_log_ plus the
 * current time in whole seconds plus .json, for example 90500 ms gives error_log_90.json. A null
 * message writes nothing, and any exception is swallowed so logging never throws.
 */
package errorlog;

import org.json.JSONException;
import org.json.JSONObject;

import logstore.LogFileStore;

public final class ErrorLogWriter {

    public static void logError(String errorMessage) {
        try {
            Long timeSecond = System.currentTimeMillis() / 1000; // millis to seconds
            StringBuffer stringBuffer = new StringBuffer("error_log_")
                    .append(timeSecond)
                    .append(".json");
            // A null message returns here before any JSON is built or file written.
            boolean isValidErrorLog = errorMessage != null && timeSecond != null;
            if (!isValidErrorLog) return;

            JSONObject jsonObject = new JSONObject();
            try {
                if(timeSecond != null) {
                    jsonObject.put("timestamp", timeSecond);
                }
                jsonObject.put("error_message", errorMessage);
            } catch (JSONException e) {
                jsonObject = null;
            }

            String json = jsonObject != null ? jsonObject.toString() : null;

            LogFileStore.writeFile(stringBuffer.toString(), json);
        } catch (Exception e) {/*ignore as error log failure*/}
    }
}
