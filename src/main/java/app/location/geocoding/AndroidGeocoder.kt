/*
 * Bridges the platform Geocoder into GeocoderApi's suspend functions, turning either a listener
 * callback or a blocking return into a single resumption of a suspendCoroutine continuation. Both
 * methods first check Geocoder.isPresent and then ask for at most one result. On API 33 and above
 * a private listener class resumes the coroutine; below that, the older blocking overload is
 * called inline. A missing geocoder or an empty result resumes with an exception instead of a
 * value.
 */
package app.location.geocoding

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Build
import com.rensatec.ethermobilesdk.geolocation.geocoding.model.LocationAddress
import logging.Logger2
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import java.io.IOException
import java.util.Locale

class AndroidGeocoder(
    context: Context,
) : GeocoderApi {

    /**
     * Built once per instance with the default locale read at construction, so later locale
     * changes do not alter the language of returned addresses.
     */
    private val geocoder = Geocoder(context, Locale.getDefault())

    @Throws(IOException::class)
    override suspend fun reverseGeocode(location: Location): Address {
        // A suspendCoroutine continuation may be resumed only once, so every branch resumes
        // exactly one time, and the early return keeps the missing-geocoder path from reaching the
        // lookup.
        return suspendCoroutine { continuation ->
            if (!Geocoder.isPresent()) {
                Logger2.log(null, "No geocoder is present.")
                continuation.resumeWithException(RuntimeException("No geocoder is present."))
                return@suspendCoroutine
            }
            // The listener overload exists from API 33. Older versions only have the blocking
            // call, which runs on whatever thread invoked the suspend function, and any
            // IOException it throws escapes the block to the caller.
            if (Build.VERSION.SDK_INT >= 33) {
                geocoder.getFromLocation(
                    location.latitude,
                    location.longitude,
                    1,
                    ReverseGeocodeListener(continuation)
                )
            } else {
                val addressList = geocoder.getFromLocation(
                    location.latitude,
                    location.longitude,
                    1,
                )
                // Null and an empty list both mean no match, and both become an
                // IllegalArgumentException rather than a null result.
                if (addressList.isNullOrEmpty()) {
                    Logger2.log(null, "No address could be retrieved using location provided.")
                    continuation.resumeWithException(
                        IllegalArgumentException("No address could be retrieved using location provided.")
                    )
                } else {
                    continuation.resume(addressList.first())
                }
            }
        }
    }

    @Throws(IOException::class)
    override suspend fun forwardGeocode(address: String): LocationAddress {
        return suspendCoroutine { continuation ->
            if (!Geocoder.isPresent()) {
                Logger2.log(null, "No geocoder is present.")
                continuation.resumeWithException(RuntimeException("No geocoder is present."))
                return@suspendCoroutine
            }
            if (Build.VERSION.SDK_INT >= 33) {
                geocoder.getFromLocationName(
                    address,
                    1,
                    ForwardGeocodeListener(continuation)
                )
            } else {
                val addressList = geocoder.getFromLocationName(address, 1)
                if (addressList.isNullOrEmpty()) {
                    Logger2.log(null, "No location could be retrieved using address provided.")
                    // Unlike the reverse path, an empty forward lookup resumes with a plain
                    // Throwable, so handlers that catch only Exception will not see it.
                    continuation.resumeWithException(
                        Throwable("No location could be retrieved using address provided.")
                    )
                } else {
                    val locationAddress = LocationAddress(addressList.first())
                    continuation.resume(locationAddress)
                }
            }
        }
    }

    /**
     * Adapts the API 33 callback to the suspended reverseGeocode call by resuming the kept
     * continuation from whichever callback the platform invokes.
     */
    private class ReverseGeocodeListener(
        private val continuation: Continuation<Address>,
    ) : Geocoder.GeocodeListener {
        override fun onGeocode(addresses: List<Address>) {
            if (addresses.isEmpty()) {
                continuation.resumeWithException(
                    IllegalArgumentException("No address could be retrieved using location provided.")
                )
            } else {
                continuation.resume(addresses.first())
            }
        }

        override fun onError(errorMessage: String?) {
            // The platform message may be null; it is wrapped in IOException to match the @Throws
            // declaration.
            continuation.resumeWithException(IOException(errorMessage))
        }
    }

    /**
     * Same adaptation for forwardGeocode, except that the first Address is wrapped in
     * LocationAddress.
     */
    private class ForwardGeocodeListener(
        private val continuation: Continuation<LocationAddress>,
    ) : Geocoder.GeocodeListener {
        override fun onGeocode(addresses: List<Address>) {
            if (addresses.isEmpty()) {
                continuation.resumeWithException(
                    Throwable("No location could be retrieved using address provided.")
                )
            } else {
                continuation.resume(LocationAddress(addresses.first()))
            }
        }

        override fun onError(errorMessage: String?) {
            continuation.resumeWithException(IOException(errorMessage))
        }
    }
}
