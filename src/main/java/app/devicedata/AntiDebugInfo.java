/*
 * Holds String flags that Gson writes as the "AntiDebug" section of DeviceReport; each setter only
 * stores its argument, and a field that is never set stays null.
 */
package app.devicedata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AntiDebugInfo {

    /**
     * The JSON key differs from the field name here and below ("underDebug" for debugged), so
     * renaming a field is harmless but changing a key changes the output.
     */
    @SerializedName("isDeveloperModeEnabled")
    @Expose
    private String developerModeEnabled;
    @SerializedName("playstore")
    @Expose
    private String playStore;
    @SerializedName("underDebug")
    @Expose
    private String debugged;

    public final void setDeveloperModeEnabled(String developerModeEnabled) {
        this.developerModeEnabled = developerModeEnabled;
    }

    public final void setPlayStore(String playStore) {
        this.playStore = playStore;
    }

    public final void setDebugged(String debugged) {
        this.debugged = debugged;
    }


}
