/*
 * Chooses one location backend at construction and forwards every LocationProvider call to it
 * unchanged. If Play services report SUCCESS, FusedLocationSource is used; any other status falls
 * back to LocationManagerProvider.
 */
package app.location2

import android.content.Context
import android.location.Location
import app.location.params.LocationParams
import result.Result2
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import kotlinx.coroutines.flow.Flow

internal class LocationProviderSelector(context: Context) : LocationProvider{

    /**
     * The availability check runs only once, so later changes in Play services never switch the
     * delegate.
     */
    private val delegate : LocationProvider = run {
        val googleApiClient = GoogleApiAvailability.getInstance()
        val result = googleApiClient.isGooglePlayServicesAvailable(context)
        if ( result==ConnectionResult.SUCCESS){
            FusedLocationSource(context)
        }else{
            LocationManagerProvider(context)
        }
    }

    override fun requestLocations(params: LocationParams,singleUpdate: Boolean): Flow<Result2<Location>> {
        return delegate.requestLocations(params,singleUpdate)
    }

    override fun stop() {
        delegate.stop()
    }

    override suspend fun getLastLocation(): Location? {
        return delegate.getLastLocation()
    }
}
