package location

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Build
import app.location.codes.LocationPermissions
import app.location2.LocationProvider
import app.location2.LocationProviderSelector
import app.location.params.LocationParams
import errors.ErrorCode
import errors.ErrorCode2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import result.Result2
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * The device's position for the page's location commands: one fix, a watch of fixes, and the
 * geocoder's address lookups, on the provider that Play Services' presence selects.
 */
class Locator(private val context: Context) {

    private val provider: LocationProvider by lazy { LocationProviderSelector(context) }

    val geocoder: Geocoder by lazy { Geocoder(context) }

    /** One fresh fix; without a location permission the page gets ErrorPermissionDenied. */
    suspend fun getCurrentPosition(onSuccess: (JSONObject) -> Unit, onError: (ErrorCode) -> Unit) {
        if (!LocationPermissions.isGranted(context)) {
            onError(ErrorCode2.ErrorPermissionDenied)
            return
        }
        when (val result = provider.requestLocations(LocationParams(CURRENT_POSITION_INTERVAL), true).first()) {
            is Result2.Success -> result.value.let {
                onSuccess(
                    JSONObject().put("latitude", it.latitude).put("longitude", it.longitude)
                        .put("altitude", it.altitude).put("accuracy", it.accuracy.toDouble())
                )
            }
            is Result2.Failure -> onError(ErrorCode2.ErrorNotAvailable)
        }
    }

    /** The fixes every [interval] milliseconds until [clearWatch]. */
    fun watchLocation(interval: Long): Flow<Result2<Location>> =
        provider.requestLocations(LocationParams(interval), false)

    fun clearWatch() = provider.stop()

    /** The first address the geocoder finds for [address]; none found is an IllegalArgumentException. */
    suspend fun geocode(address: String): Geocoded = Geocoded(
        firstOf({ geocoder.getFromLocationName(address, 1, it) }) {
            @Suppress("DEPRECATION") geocoder.getFromLocationName(address, 1)
        }
    )

    /** The first address the geocoder finds at the position; none found is an IllegalArgumentException. */
    suspend fun getAddress(latitude: Double, longitude: Double): Address =
        firstOf({ geocoder.getFromLocation(latitude, longitude, 1, it) }) {
            @Suppress("DEPRECATION") geocoder.getFromLocation(latitude, longitude, 1)
        }

    /** Android 13 answers through a listener; before it the lookup blocks. */
    private suspend fun firstOf(
        lookup: (Geocoder.GeocodeListener) -> Unit,
        blockingLookup: () -> List<Address>?,
    ): Address {
        if (!Geocoder.isPresent()) throw RuntimeException("Geocoder not available")
        val addresses = if (Build.VERSION.SDK_INT >= 33) {
            suspendCancellableCoroutine { continuation ->
                lookup(object : Geocoder.GeocodeListener {
                    override fun onGeocode(addresses: MutableList<Address>) = continuation.resume(addresses)

                    override fun onError(errorMessage: String?) {
                        continuation.resumeWithException(RuntimeException(errorMessage))
                    }
                })
            }
        } else {
            blockingLookup().orEmpty()
        }
        return addresses.firstOrNull() ?: throw IllegalArgumentException("No address found")
    }

    /** A geocoded address ([e]). */
    class Geocoded(val e: Address)

    private companion object {
        const val CURRENT_POSITION_INTERVAL = 1000L
    }
}
