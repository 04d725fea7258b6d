/*
 * Tamper and hook check results that DeviceReport writes under "Reverse", each kept as a String.
 * Eight fields take caller values through setters; fridayHook can only be set, by resetFridayHook,
 * to the fixed string "0".
 */
package app.devicedata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class RootCheck {

    @SerializedName("testKeys")
    @Expose
    private String testKeys;
    @SerializedName("superUser")
    @Expose
    private String superUser;
    @SerializedName("xposed")
    @Expose
    private String xposed;
    @SerializedName("antiDetect")
    @Expose
    private String antiDetect;
    /**
     * The field fridayHook is written under the key "friday", and screenAttack below under
     * "screnAttack"; these keys define the JSON and must stay exactly as spelled.
     */
    @SerializedName("friday")
    @Expose
    private String fridayHook;
    @SerializedName("droidmon")
    @Expose
    private String droidmon;
    @SerializedName("sslkiller")
    @Expose
    private String sslkiller;
    @SerializedName("justrustme")
    @Expose
    private String justrustme;
    @SerializedName("screnAttack")
    @Expose
    private String screenAttack;

    public final void setAntiDetect(String antiDetect) {
        this.antiDetect = antiDetect;
    }

    public final void setDroidmon(String droidmon) {
        this.droidmon = droidmon;
    }

    /**
     * Stores "0" rather than "" or null, so once this is called the key is always present in the
     * output with the same text.
     */
    public final void resetFridayHook() {
        this.fridayHook = "0";
    }

    public final void setJustrustme(String justrustme) {
        this.justrustme = justrustme;
    }

    public final void setScreenAttack(String screenAttack) {
        this.screenAttack = screenAttack;
    }

    public final void setSslkiller(String sslkiller) {
        this.sslkiller = sslkiller;
    }

    public final void setSuperUser(String superUser) {
        this.superUser = superUser;
    }

    public final void setTestKeys(String testKeys) {
        this.testKeys = testKeys;
    }

    public final void setXposed(String xposed) {
        this.xposed = xposed;
    }
}
