/*
 * Identifier strings written by DeviceReport under "Identifiers"; hash and the three anonymity
 * fields are set by callers, while hashServer and userPattern only ever receive empty strings
 * through their clear methods.
 */
package app.devicedata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Identifiers {

    @SerializedName("hash")
    @Expose
    private String hash;
    @SerializedName("hashServer")
    @Expose
    private String hashServer;
    @SerializedName("userPattern")
    @Expose
    private String userPattern;
    @SerializedName("anonymity1")
    @Expose
    private String anonymity1;
    @SerializedName("anonymity2")
    @Expose
    private String anonymity2;
    @SerializedName("anonymity3")
    @Expose
    private String anonymity3;

    public final void setAnonymity1(String anonymity1) {
        this.anonymity1 = anonymity1;
    }

    public final void setAnonymity2(String anonymity2) {
        this.anonymity2 = anonymity2;
    }

    public final void setAnonymity3(String anonymity3) {
        this.anonymity3 = anonymity3;
    }

    public final void setHash(String hash) {
        this.hash = hash;
    }

    /**
     * Writing "" rather than null keeps the "hashServer" key in default Gson output with an empty
     * value; clearUserPattern does the same for "userPattern".
     */
    public final void clearHashServer(){
        this.hashServer = "";
    }

    public final void clearUserPattern(){
        this.userPattern = "";
    }
}
