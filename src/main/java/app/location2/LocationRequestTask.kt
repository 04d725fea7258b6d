/*
 * Starts a location request for a LocationManagerProvider when called as a function. On the
 * newer-platform branch it builds a fused LocationRequest and asks for either one current location
 * or repeated updates through the provider's callback. Otherwise it resolves a LocationManager
 * provider name and registers the provider itself as the listener. Errors go into the provider's
 * flow as Failure values.
 */
package app.location2

import android.os.Looper
import app.location.codes.LocationBroadcastActions
import app.location.params.LocationParams
import location2.LocationProviders
import result.Result2
import com.google.android.gms.location.Granularity.GRANULARITY_PERMISSION_LEVEL
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority.PRIORITY_HIGH_ACCURACY

internal class LocationRequestTask(private val provider: LocationManagerProvider,
                                   private val params: LocationParams,
                                   private val singleUpdate : Boolean) : ()->Unit{
    override fun invoke() {
        if(LocationBroadcastActions.IS_R_OR_LATER) {
            runCatching {
                // High accuracy, with params' interval and minimum distance, granularity limited
                // to the granted permission level, and a wait for an accurate first fix.
                val request = with(LocationRequest.Builder(PRIORITY_HIGH_ACCURACY, params.intervalMillis)) {
                    setMinUpdateDistanceMeters(params.minDistanceMeters.toFloat())
                    setGranularity(GRANULARITY_PERMISSION_LEVEL)
                    setWaitForAccurateLocation(true)
                    build()

                }
                // A single update passes only the request's priority to getCurrentLocation, so the
                // interval, the distance and the accuracy wait do not apply.
                if (singleUpdate) {
                    provider.fusedClient.getCurrentLocation(request.priority, null).addOnSuccessListener {
                        provider.onLocationChanged(it)
                    }
                } else {
                    // Updates are delivered on the main looper to locationCallback.
                    provider.fusedClient.requestLocationUpdates(
                        request,
                        provider.locationCallback,
                        Looper.getMainLooper()
                    )
                }
            }.onFailure {
                // Catches only exceptions thrown while building or registering the request, not
                // failures reported later by the Task.
                provider.locationFlow.tryEmit(Result2.Failure(it))
            }
        }else{
            val locationProvider = provider
            val manager = locationProvider.locationManager
            manager?.also { _manager ->
                runCatching {
                    // If no provider name is resolved, no request is made and nothing is emitted.
                    LocationProviders.resolveProvider(_manager,params)?.also { criteria ->
                        if (singleUpdate) {
                            locationProvider.locationManager?.requestSingleUpdate(criteria, locationProvider, Looper.getMainLooper())
                        } else {
                            manager.requestLocationUpdates(
                                 criteria ,
                                params.intervalMillis,
                                params.minDistanceMeters.toFloat(),
                                locationProvider,
                                Looper.getMainLooper())
                        }
                    }
                }.onFailure {
                   locationProvider.locationFlow.tryEmit(Result2.Failure(it))
                }
            }?: run {
                // A missing LocationManager service is reported as a Failure rather than being
                // ignored.
                locationProvider.locationFlow.tryEmit(Result2.Failure(Throwable("No Location Manager available")))
            }
        }
    }
}
