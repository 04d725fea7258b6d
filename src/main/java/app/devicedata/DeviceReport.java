/*
 * Root object that groups nine section objects, each written by Gson as a nested JSON object under
 * a capitalized key such as "Device" or "Sensors". Callers build each section and then attach it
 * with its setter; a section never attached stays null and, with default Gson settings, its key is
 * absent from the output.
 */
package app.devicedata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 *
 * Objeto base que agrupa toda la información del dispositivo
 */
public final class DeviceReport {

    @SerializedName("Network")
    @Expose
    private NetworkInfo2 network;
    /**
     * The root check section sits under "Reverse" and the app section under "General", so keys do
     * not follow the type names.
     */
    @SerializedName("Reverse")
    @Expose
    private RootCheck reverse;
    @SerializedName("Sim")
    @Expose
    private SimInfo sim;
    @SerializedName("Device")
    @Expose
    private DeviceInfo device;
    @SerializedName("General")
    @Expose
    private AppInfo2 general;
    @SerializedName("Identifiers")
    @Expose
    private Identifiers identifiers;
    @SerializedName("Geolocation")
    @Expose
    private GeoLocation geolocation;
    @SerializedName("Sensors")
    @Expose
    private SensorInfo sensors;
    @SerializedName("AntiDebug")
    @Expose
    private AntiDebugInfo antiDebug;

    /**
     * Setters keep the passed reference, so changes made to a section after attaching it still
     * show when the report is serialized.
     */
    public final void setAntiDebug(AntiDebugInfo info){
        this.antiDebug = info;
    }

    public final void setDevice(DeviceInfo device) {
        this.device = device;
    }

    public final void setGeneral(AppInfo2 general) {
        this.general = general;
    }

    public final void setGeolocation(GeoLocation geolocation) {
        this.geolocation = geolocation;
    }

    public final void setIdentifiers(Identifiers identifiers) {
        this.identifiers = identifiers;
    }

    public final void setNetwork(NetworkInfo2 network) {
        this.network = network;
    }

    public final void setReverse(RootCheck reverse) {
        this.reverse = reverse;
    }

    public final void setSim(SimInfo sim) {
        this.sim = sim;
    }

    public final void setSensors(SensorInfo sensors){
        this.sensors = sensors;
    }

}
