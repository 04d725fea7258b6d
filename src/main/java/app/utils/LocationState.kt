package app.utils

import android.location.Location
import android.location.LocationListener
import android.location.LocationManager

/** Where the device fingerprint found the device: the position, as text, and its address. */
class LocationState : LocationListener {
    lateinit var locationManager: LocationManager
    var networkEnabled = false
    var latitude = 0.0
    var longitude = 0.0
    var latitudeText = ""
    var longitudeText = ""
    var country = ""
    var adminArea = ""
    var locality = ""

    override fun onLocationChanged(location: Location) {
        latitude = location.latitude
        longitude = location.longitude
    }
}
