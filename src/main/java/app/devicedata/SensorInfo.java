/*
 * Sensor and radio fields, all Strings, that DeviceReport writes under "Sensors". Nine fields have
 * setters storing caller values; deviceMotion is only ever filled with "0" by resetDeviceMotion.
 * Getters exist only for accelerometer, bluetooth, gyroscope, nfc and stepCounter.
 */
package app.devicedata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SensorInfo {

    @SerializedName("accelerometer")
    @Expose
    private String accelerometer;
    @SerializedName("bluetooth")
    @Expose
    private String bluetooth;
    @SerializedName("deviceMotion")
    @Expose
    private String deviceMotion;
    @SerializedName("deviceOrientation")
    @Expose
    private String deviceOrientation;
    @SerializedName("devicePosition")
    @Expose
    private String devicePosition;
    /**
     * devicePressure and devicePressureByPoint are separate keys; setting one leaves the other
     * null unless it is set too.
     */
    @SerializedName("devicePressure")
    @Expose
    private String devicePressure;
    @SerializedName("devicePressureByPoint")
    @Expose
    private String devicePressureByPoint;
    @SerializedName("gyroscope")
    @Expose
    private String gyroscope;
    @SerializedName("nfc")
    @Expose
    private String nfc;
    /**
     * stepCounter is a String like the rest, so a count such as 1200 must be passed as "1200", and
     * getStepCounter returns that same text.
     */
    @SerializedName("stepCounter")
    @Expose
    private String stepCounter;

    public final String getAccelerometer() {
        return accelerometer;
    }

    public final void setAccelerometer(String accelerometer) {
        this.accelerometer = accelerometer;
    }

    public final String getBluetooth() {
        return bluetooth;
    }

    public final void setBluetooth(String bluetooth) {
        this.bluetooth = bluetooth;
    }

    /**
     * Writes the constant "0" instead of a caller value; with default Gson settings deviceMotion
     * is omitted until this is called, and after that it is always written as "0".
     */
    public final void resetDeviceMotion() {
        this.deviceMotion = "0";
    }

    public final String getGyroscope() {
        return gyroscope;
    }

    public final void setDeviceOrientation(String deviceOrientation) {
        this.deviceOrientation = deviceOrientation;
    }

    public final String getNfc() {
        return nfc;
    }

    public final void setDevicePosition(String devicePosition) {
        this.devicePosition = devicePosition;
    }

    public final String getStepCounter() {
        return stepCounter;
    }

    public final void setDevicePressure(String devicePressure) {
        this.devicePressure = devicePressure;
    }

    public final void setDevicePressureByPoint(String devicePressureByPoint) {
        this.devicePressureByPoint = devicePressureByPoint;
    }

    public final void setGyroscope(String gyroscope) {
        this.gyroscope = gyroscope;
    }

    public final void setNfc(String nfc) {
        this.nfc = nfc;
    }

    public final void setStepCounter(String stepCounter) {
        this.stepCounter = stepCounter;
    }
}
