/*
 * Hardware and OS identity of the device, serialized by DeviceReport under "Device". Every field
 * is a String set through a plain setter and read back through a matching getter, except deviceOs,
 * which only setAndroidOs fills, with the fixed value "Android". Unset fields stay null and, with
 * default Gson settings, are omitted from the JSON.
 */
package app.devicedata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class DeviceInfo {

    /**
     * Field names differ from keys here: emulator is written as "isEmulator", deviceRooted as
     * "isDeviceRoot" and kernelVersion as "kernel"; the key controls the output.
     */
    @SerializedName("isEmulator")
    @Expose
    private String emulator;
    @SerializedName("isDeviceRoot")
    @Expose
    private String deviceRooted;
    @SerializedName("hostName")
    @Expose
    private String hostName;
    @SerializedName("serialNumber")
    @Expose
    private String serialNumber;
    @SerializedName("androidId")
    @Expose
    private String androidId;
    @SerializedName("deviceBrand")
    @Expose
    private String deviceBrand;
    @SerializedName("deviceId")
    @Expose
    private String deviceId;
    @SerializedName("deviceModel")
    @Expose
    private String deviceModel;
    /**
     * deviceOs and operativeSystem are separate fields with separate keys, so setting one leaves
     * the other unchanged.
     */
    @SerializedName("deviceOs")
    @Expose
    private String deviceOs;
    @SerializedName("imei")
    @Expose
    private String imei;
    @SerializedName("imsi")
    @Expose
    private String imsi;
    @SerializedName("kernel")
    @Expose
    private String kernelVersion;
    @SerializedName("operativeSystem")
    @Expose
    private String operativeSystem;

    /**
     * Flags such as emulator and deviceRooted are Strings, so the caller chooses their text form
     * and getEmulator returns it unparsed.
     */
    public final void setEmulator(String emulator) {
        this.emulator = emulator;
    }

    public final String getEmulator() {
        return emulator;
    }

    public final void setDeviceRooted(String deviceRooted) {
        this.deviceRooted = deviceRooted;
    }

    public final String getDeviceRooted() {
        return deviceRooted;
    }

    public final void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public final String getHostName() {
        return hostName;
    }

    public final void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public final String getDeviceBrand() {
        return deviceBrand;
    }

    public final void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public final String getDeviceId() {
        return deviceId;
    }

    public final void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public final String getDeviceModel() {
        return deviceModel;
    }

    /**
     * Takes no argument and always stores "Android"; calling it again changes nothing, and no
     * method here sets another value or clears it back to null.
     */
    public final void setAndroidOs() {
        deviceOs = "Android";
    }

    public final String getDeviceOs() {
        return deviceOs;
    }

    public final void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public final String getSerialNumber() {
        return serialNumber;
    }

    public final void setOperativeSystem(String operativeSystem){
        this.operativeSystem = operativeSystem;
    }

    public final String getOperativeSystem(){
        return operativeSystem;
    }

    public final void setImsi(String imsi){
        this.imsi = imsi;
    }

    public final String getImsi() {
        return imsi;
    }

    public final void setImei(String imei){
        this.imei = imei;
    }

    public final String getImei() {
        return imei;
    }

    public final void setKernelVersion(String kernelVersion) {
        this.kernelVersion = kernelVersion;
    }

    public final String getKernelVersion() {
        return kernelVersion;
    }

    public final String getAndroidId() {
        return androidId;
    }

    public final void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

}
