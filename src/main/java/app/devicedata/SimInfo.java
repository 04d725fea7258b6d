/*
 * SIM and line fields that DeviceReport writes under "Sim", each stored as given by its setter;
 * there are no getters, so values leave the object only through Gson.
 */
package app.devicedata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SimInfo {

    /**
     * The field airPlaneModeOn is written under the key "isAirPlanModeOn", spelled exactly as
     * here.
     */
    @SerializedName("isAirPlanModeOn")
    @Expose
    private String airPlaneModeOn;
    @SerializedName("simStatus")
    @Expose
    private String simStatus;
    @SerializedName("lineNumber")
    @Expose
    private String lineNumber;

    public final void setAirPlaneModeOn(String airPlanModeOn) {
        this.airPlaneModeOn = airPlanModeOn;
    }

    public final void setLineNumber(String lineNumber) {
        this.lineNumber = lineNumber;
    }

    public final void setSimStatus(String simStatus) {
        this.simStatus = simStatus;
    }

}
