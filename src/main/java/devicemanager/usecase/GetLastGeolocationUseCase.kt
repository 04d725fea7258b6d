/*
 * Turns the last known location into a GeolocationResponse, letting the repository's getters
 * extract accuracy, altitude, latitude and longitude.
 */
package devicemanager.usecase

import app.location3.GeolocationRepository
import app.location3.GeolocationRepositoryImpl
import app.result4.getOrNull
import app.usecase2.SuspendUseCase
import com.rensatec.ethermobilesdk.devicemanager.model.output.GeolocationResponse
import kotlinx.coroutines.CoroutineDispatcher

internal class GetLastGeolocationUseCase(
    geolocationRepository: GeolocationRepositoryImpl,
    ioDispatcher: CoroutineDispatcher
) : SuspendUseCase<Unit, GeolocationResponse>(ioDispatcher) {

    private val geolocationSource: GeolocationRepository = geolocationRepository

    override suspend fun doExecute(params: Unit): GeolocationResponse {
        // A failed lookup becomes null here, and that null is still passed to every getter, so the
        // getters decide what a missing location yields.
        val locationResponse = geolocationSource.getLastLocation().getOrNull()
        // with makes the four getters resolve on geolocationSource.
        return with(geolocationSource) {
            GeolocationResponse(
                accuracy = getAccuracy(locationResponse),
                altitude = getAltitude(locationResponse),
                latitude = getLatitude(locationResponse),
                longitude = getLongitude(locationResponse),
            )
        }
    }
}
