package app.location2

import android.location.Location
import app.location.params.LocationParams
import result.Result2
import kotlinx.coroutines.flow.Flow

//region Class
internal interface LocationProvider {

    //region Functions
    /**
     * This method launch the location request
     */
    fun requestLocations(params : LocationParams,singleUpdate : Boolean) : Flow<Result2<Location>>

    /**
     * This fun stop the locations request
     */
    fun stop()

    /**
     * This fetch the last location
     */
    suspend fun getLastLocation(): Location?
    //endregion
}
//endregion
