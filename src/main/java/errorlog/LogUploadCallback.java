/*
 * Graph request callback that deletes the uploaded error log files from LogFileStore once the
 * request reports success. Each list entry must be an ErrorLog; its category is the file key.
 */
package errorlog;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import java.util.ArrayList;

import org.json.JSONException;

import logstore.LogFileStore;

public final class LogUploadCallback implements GraphRequest.Callback {

    public final ArrayList logFiles;

    public LogUploadCallback(ArrayList logFiles){
        this.logFiles = logFiles;
    }

    @Override
    public void onCompleted(GraphResponse response) {
        // Nothing is deleted when response.c is set.
        if(response.c != null){
            return;
        }
        try {
            // A missing or non-boolean success field throws JSONException and also leaves the
            // files in place.
            boolean isSuccess = response.b.getBoolean("success");
            if(!isSuccess){
                return;
            }
            for(int i = 0; logFiles.size() > i; i++){
                ErrorLog errorLog = (ErrorLog) logFiles.get(i);
                LogFileStore.deleteFile(errorLog.category);
            }
        } catch (JSONException e) {
            return;
        }
    }

}
