package app.location.geocoding

import android.location.Address
import android.location.Location
import com.rensatec.ethermobilesdk.geolocation.geocoding.model.LocationAddress
import java.io.IOException

/**
 * Both calls resume with the first match only and fail when nothing is found.
 */
interface GeocoderApi {
    @Throws(IOException::class)
    suspend fun reverseGeocode(location: Location): Address

    /**
     * Forward geocodes a [String] address.
     *
     * @param address Address in String format.
     * @return [LocationAddress] wrapping the first [Address] found on success,
     * or throws an exception on failure.
     */
    @Throws(IOException::class)
    suspend fun forwardGeocode(address: String): LocationAddress
}
