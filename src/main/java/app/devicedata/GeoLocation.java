/*
 * Location and provider fields, all Strings, that DeviceReport writes under "Geolocation".
 * Coordinates, region, city, country and ISP come in through setters, while zipCode and postalCode
 * can only be set to an empty string through their clear methods.
 */
package app.devicedata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class GeoLocation {

    /**
     * Latitude and longitude are stored as text, so the caller decides their format and precision;
     * nothing here parses or checks them.
     */
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("region")
    @Expose
    private String region;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("isp")
    @Expose
    private String isp;
    @SerializedName("zipCode")
    @Expose
    private String zipCode;
    @SerializedName("postalCode")
    @Expose
    private String postalCode;

    public final String getCity() {
        return city;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final String getCountry() {
        return country;
    }

    public final void setIsp(String isp) {
        this.isp = isp;
    }

    public final String getIsp() {
        return isp;
    }

    public final void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public final String getLatitude() {
        return latitude;
    }

    public final void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public final String getLongitude() {
        return longitude;
    }

    /**
     * Sets "" instead of leaving null, so under default Gson settings the "postalCode" key appears
     * with an empty value; clearZipCode does the same for "zipCode".
     */
    public final void clearPostalCode(){
        this.postalCode = "";
    }

    public final String getRegion() {
        return region;
    }

    public final void setRegion(String region) {
        this.region = region;
    }

    public final void clearZipCode(){
        this.zipCode = "";
    }

}
