/*
 * Network and carrier details that DeviceReport writes under "Network". Most fields have a setter
 * that stores its argument as given; allowIp, countryCode and isoCountryCode have only clear
 * methods that store an empty string, and networkCode has a setter but no getter.
 */
package app.devicedata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class NetworkInfo2 {

    @SerializedName("allowIp")
    @Expose
    private String allowIp;
    @SerializedName("privateIp")
    @Expose
    private String privateIp;
    @SerializedName("macAddress")
    @Expose
    private String macAddress;
    @SerializedName("detectNetwork")
    @Expose
    private String detectNetwork;
    /**
     * The key is "CarrierName" with a capital C, unlike the other keys in this class; JSON keys
     * are case-sensitive, so it must stay as written.
     */
    @SerializedName("CarrierName")
    @Expose
    private String carrierName;
    /**
     * mnc and mcc are kept as Strings, so leading zeros in a code such as "01" survive; converting
     * them to numbers would turn it into 1.
     */
    @SerializedName("mnc")
    @Expose
    private String mnc;
    @SerializedName("mcc")
    @Expose
    private String mcc;
    @SerializedName("celId")
    @Expose
    private String celId;
    @SerializedName("networkCode")
    @Expose
    private String networkCode;
    @SerializedName("countryCode")
    @Expose
    private String countryCode;
    @SerializedName("isoCountryCode")
    @Expose
    private String isoCountryCode;

    public final String getCarrierName() {
        return carrierName;
    }

    /**
     * Stores "" so the "allowIp" key is written with an empty value under default Gson settings
     * rather than omitted; the two clear methods for the country codes behave the same.
     */
    public final void clearAllowIp() {
        this.allowIp = "";
    }

    public final String getCelId() {
        return celId;
    }

    public final void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    public final void setCelId(String celId) {
        this.celId = celId;
    }

    public final String getDetectNetwork() {
        return detectNetwork;
    }

    public final void clearCountryCode(){
        this.countryCode = "";
    }

    public final String getMacAddress() {
        return macAddress;
    }

    public final void setDetectNetwork(String detectNetwork) {
        this.detectNetwork = detectNetwork;
    }

    public final String getMcc() {
        return mcc;
    }

    public final void clearIsoCountryCode(){
        this.isoCountryCode = "";
    }

    public final String getMnc() {
        return mnc;
    }

    public final void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public final String getPrivateIp() {
        return privateIp;
    }

    public final void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public final void setMnc(String mnc) {
        this.mnc = mnc;
    }

    public final void setNetworkCode(String networkCode) {
        this.networkCode = networkCode;
    }

    public final void setPrivateIp(String privateIp) {
        this.privateIp = privateIp;
    }

}
