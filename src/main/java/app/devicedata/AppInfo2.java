/*
 * Flat String record of app, locale, phone and screen details that DeviceReport serializes under
 * "General". Callers fill it through setters, each storing its argument as given with no checks or
 * conversion, so values such as the processor count arrive already as text. Fields never set stay
 * null and, with Gson's default settings, are left out of the JSON, while clearTypeAuthentication
 * writes an empty string so that key is present.
 */
package app.devicedata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AppInfo2 {

    @SerializedName("appName")
    @Expose
    private String appName;
    @SerializedName("appVersion")
    @Expose
    private String appVersion;
    @SerializedName("geolocation")
    @Expose
    private String geolocation;
    @SerializedName("hardwareSerial")
    @Expose
    private String hardwareSerial;
    @SerializedName("certificateId")
    @Expose
    private String certificateId;
    @SerializedName("packageName")
    @Expose
    private String packageName;
    @SerializedName("fingerprintVersion")
    @Expose
    private String fingerprintVersion;
    @SerializedName("phoneNumber")
    @Expose
    private String phoneNumber;
    @SerializedName("voiceMailerNumber")
    @Expose
    private String voiceMailerNumber;
    /**
     * processorCount is a String, so the caller must turn a core count such as 8 into "8" before
     * passing it to setProcessorCount.
     */
    @SerializedName("processorCount")
    @Expose
    private String processorCount;
    @SerializedName("language")
    @Expose
    private String language;
    @SerializedName("languageCountry")
    @Expose
    private String languageCountry;
    @SerializedName("screenResolution")
    @Expose
    private String screenResolution;
    @SerializedName("appAction")
    @Expose
    private String appAction;
    @SerializedName("typeAuthentication")
    @Expose
    private String typeAuthentication;
    /**
     * The key is "timezoneID" with a capital ID, unlike the field name timezoneId; the key, not
     * the field name, is what the JSON carries.
     */
    @SerializedName("timezoneID")
    @Expose
    private String timezoneId;
    @SerializedName("timezoneName")
    @Expose
    private String timezoneName;

    /**
     * Stores into voiceMailerNumber, the same field getVoiceMailerNumber reads, even though the
     * parameter is named differently.
     */
    public final void setVoiceMailerNumber(String voiceNumber) {
        this.voiceMailerNumber = voiceNumber;
    }

    public final String getAppName() {
        return appName;
    }

    public final void setAppName(String appName) {
        this.appName = appName;
    }

    public final String getAppVersion() {
        return appVersion;
    }

    public final void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public final String getGeolocation() {
        return geolocation;
    }

    public final void setAppAction(String appAction) {
        this.appAction = appAction;
    }

    public final void setGeolocation(String geolocation) {
        this.geolocation = geolocation;
    }

    public final String getHardwareSerial() {
        return hardwareSerial;
    }

    public final void setHardwareSerial(String hardwareSerial) {
        this.hardwareSerial = hardwareSerial;
    }

    /**
     * certificateId, fingerprintVersion, appAction, languageCountry and the two timezone fields
     * have setters but no getters in this class, so their values leave it only through
     * serialization.
     */
    public final void setCertificateId(String certificateId) {
        this.certificateId = certificateId;
    }

    public final String getPackageName() {
        return packageName;
    }

    public final void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public final void setFingerprintVersion(String fingerprintVersion) {
        this.fingerprintVersion = fingerprintVersion;
    }

    public final String getPhoneNumber() {
        return phoneNumber;
    }

    public final void setPhoneNumber(String number) {
        this.phoneNumber = number;
    }

    public final String getVoiceMailerNumber() {
        return voiceMailerNumber;
    }

    public final String getLanguage() {
        return language;
    }

    public final void setLanguage(String language) {
        this.language = language;
    }

    public final void setLanguageCountry(String country) {
        this.languageCountry = country;
    }

    public final String getProcessorCount() {
        return processorCount;
    }

    public final void setProcessorCount(String numCores) {
        this.processorCount = numCores;
    }

    public final String getScreenResolution() {
        return screenResolution;
    }

    public final void setScreenResolution(String screenResolution) {
        this.screenResolution = screenResolution;
    }

    /**
     * Sets the field to "" rather than null, so under default Gson settings the
     * "typeAuthentication" key is written with an empty value instead of being dropped; no method
     * here stores any other value in it.
     */
    public final void clearTypeAuthentication() {
        this.typeAuthentication = "";
    }

    public final void setTimezoneId(String timezoneId) {
        this.timezoneId = timezoneId;
    }

    public final void setTimezoneName(String timezoneName) {
        this.timezoneName = timezoneName;
    }

}
