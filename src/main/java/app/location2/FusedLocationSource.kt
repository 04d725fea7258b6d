package app.location2

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import app.location.codes.LocationPermissions
import app.location.params.LocationParams
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import location2.AccuracyLevel
import result.Result2
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Positions from Play Services' fused provider, chosen when Play Services is available; results and
 * errors go into one shared flow, as in [LocationManagerProvider].
 */
internal class FusedLocationSource(private val context: Context) : LocationProvider {

    private val fusedClient = LocationServices.getFusedLocationProviderClient(context)
    internal val locationFlow = MutableSharedFlow<Result2<Location>>(extraBufferCapacity = 1)

    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            locationResult.lastLocation?.let { locationFlow.tryEmit(Result2.Success(it)) }
        }
    }

    @SuppressLint("MissingPermission")
    override fun requestLocations(params: LocationParams, singleUpdate: Boolean): Flow<Result2<Location>> {
        if (!LocationPermissions.isGranted(context)) {
            locationFlow.tryEmit(Result2.Failure(SecurityException("Location permission not granted")))
            return locationFlow
        }
        val priority = when (params.accuracy) {
            AccuracyLevel.HIGH_ACCURACY_HIGH_POWER -> Priority.PRIORITY_HIGH_ACCURACY
            AccuracyLevel.HIGH_ACCURACY_LOW_POWER -> Priority.PRIORITY_BALANCED_POWER_ACCURACY
            else -> Priority.PRIORITY_LOW_POWER
        }
        if (singleUpdate) {
            fusedClient.getCurrentLocation(priority, null)
                .addOnSuccessListener { location: Location? ->
                    locationFlow.tryEmit(location?.let { Result2.Success(it) } ?: Result2.Failure(Throwable("No location")))
                }
                .addOnFailureListener { locationFlow.tryEmit(Result2.Failure(it)) }
        } else {
            val request = LocationRequest.Builder(priority, params.intervalMillis)
                .setMinUpdateDistanceMeters(params.minDistanceMeters.toFloat())
                .build()
            fusedClient.requestLocationUpdates(request, locationCallback, Looper.getMainLooper())
                .addOnFailureListener { locationFlow.tryEmit(Result2.Failure(it)) }
        }
        return locationFlow
    }

    override fun stop() {
        fusedClient.removeLocationUpdates(locationCallback)
    }

    @SuppressLint("MissingPermission")
    override suspend fun getLastLocation(): Location? {
        if (!LocationPermissions.isGranted(context)) return null
        return suspendCoroutine { continuation ->
            fusedClient.lastLocation
                .addOnSuccessListener { continuation.resume(it) }
                .addOnFailureListener { continuation.resume(null) }
        }
    }
}
