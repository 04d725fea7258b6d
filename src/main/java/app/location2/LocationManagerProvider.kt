/*
 * Supplies device locations through one shared flow, backed by both the Play services fused client
 * and the platform LocationManager. requestLocations checks permission, then hands this object to
 * a LocationRequestTask, which registers either locationCallback with the fused client or this
 * object as a LocationListener. Every fix and every error ends up in locationFlow as a Result2
 * value. getLastLocation is a one-off suspending query, and stop removes the fused callback.
 */
package app.location2

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import app.location.codes.LocationPermissions
import app.location.params.LocationParams
import location2.Logger2
import result.Result2
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

internal class LocationManagerProvider(val context: Context): LocationProvider, LocationListener {

    // ############################################################
    // ## Properties

    val locationFlow : MutableSharedFlow<Result2<Location>> =
        MutableSharedFlow(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * The service lookup is cast to a nullable type, so callers must null-check it; the request
     * task emits a Failure when it is null.
     */
    val locationManager: LocationManager? =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?

    val fusedClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)

    /**
     * Receives repeated fused updates: a batch with a non-null last location emits a Success, and
     * an unavailability signal emits a Failure.
     */
    val locationCallback: LocationCallback = object : LocationCallback() {

        override fun onLocationAvailability(locationAvailability: LocationAvailability) {
            if (!locationAvailability.isLocationAvailable) {
                tryEmitError( Throwable("Location not available"))
            }
        }

        override fun onLocationResult(locationResult: LocationResult) {
            locationResult.lastLocation?.let { location ->
                locationFlow.tryEmit(Result2.Success(location))
            }
        }
    }

    // ############################################################
    // ## Inheritance members

    @SuppressLint("MissingPermission")
    @Suppress("DEPRECATION")
    override suspend fun getLastLocation(): Location?  {
        // Without permission this returns null at once, without suspending, the same value as
        // having no known location.
        if ( !LocationPermissions.isGranted(context)){
            return null
        }
        // The fused branch resumes later from the Task listeners, while the older branch resumes
        // synchronously inside this block.
        return suspendCoroutine { continuation->
            if (Build.VERSION.SDK_INT >= 30) {
                fusedClient.lastLocation
                    .addOnSuccessListener { location : Location? ->
                        continuation.resume(location)
                    }
                    .addOnFailureListener { exception : Exception ->
                        continuation.resumeWithException(Throwable(exception.message))
                    }
            }else{
                try {
                    val lastKnownLocation = locationManager?.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
                    // A null last-known location resumes with null.
                    continuation.resume(lastKnownLocation)
                }catch (e : Exception){
                    // The exception is rewrapped as a plain Throwable carrying only its message,
                    // so its type and stack trace are not passed on.
                    continuation.resumeWithException(Throwable(e.message))
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    override fun requestLocations(params: LocationParams, singleUpdate: Boolean): Flow<Result2<Location>> {
        val permissionsGranted = LocationPermissions.isGranted(context)
        val task = LocationRequestTask(this,params,singleUpdate)
        if (!permissionsGranted) {
            // Denied permission is reported as a Failure in the flow instead of a thrown
            // exception, and the flow is still returned.
            tryEmitError(Throwable())
            return  locationFlow
        }
        task.invoke()
        return locationFlow
    }

    override fun stop() {
        // Kept as a lambda so the removal runs only after the permission check passes.
        val task : ()->Unit=   { fusedClient.removeLocationUpdates(locationCallback)}
        if (!LocationPermissions.isGranted(context)) {
            tryEmitError(Throwable())
            return
        }
        task.invoke()
    }

    // ############################################################
    // ## Custom methods

    private fun tryEmitError(error: Throwable){
        // tryEmit does not fail here, because the one extra buffer slot with DROP_OLDEST discards
        // the oldest pending value instead of suspending.
        val result = Result2.Failure(error)
        locationFlow.tryEmit(result)
    }

    /**
     * LocationManager calls this for its registrations, and the task calls it directly for a
     * single fused fix; each location becomes a Success.
     */
    override fun onLocationChanged(location: Location) {

        Logger2.logDebug("onLocationChanged $location")

        val result = Result2.Success(location)
        locationFlow.tryEmit(result)
    }


}
