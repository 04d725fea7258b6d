/*
 * Picks a location provider name for a request, preferring the one its accuracy level maps to and
 * then falling back to any enabled provider. Returns null when none is enabled.
 */
package location2

import android.location.LocationManager
import app.location.params.LocationParams

internal object LocationProviders {

    private object Providers {

        const val GPS_PROVIDER = LocationManager.GPS_PROVIDER
        const val NETWORK_PROVIDER = LocationManager.NETWORK_PROVIDER
        const val PASSIVE_PROVIDER = LocationManager.PASSIVE_PROVIDER
    }

    fun resolveProvider(
        locationManager: LocationManager,
        params: LocationParams
    ): String? {

        val requestedProvider = getRequestedProvider(params.accuracy)

        // Fallback order is GPS, then network, then passive. Example: `HIGH_ACCURACY_LOW_POWER`
        // asks for network; if network is off but GPS is on, GPS is returned.
        return if (locationManager.isProviderEnabled(requestedProvider)) {
            requestedProvider
        } else if (locationManager.isProviderEnabled(Providers.GPS_PROVIDER)) {
            Providers.GPS_PROVIDER
        } else if (locationManager.isProviderEnabled(Providers.NETWORK_PROVIDER)) {
            Providers.NETWORK_PROVIDER
        } else if (locationManager.isProviderEnabled(Providers.PASSIVE_PROVIDER)) {
            Providers.PASSIVE_PROVIDER
        } else {
            null
        }
    }

    private fun getRequestedProvider(accuracyLevel: AccuracyLevel): String {

        // Any accuracy level other than the two high-accuracy ones maps to the passive provider.
        return when (accuracyLevel) {
            AccuracyLevel.HIGH_ACCURACY_HIGH_POWER -> Providers.GPS_PROVIDER
            AccuracyLevel.HIGH_ACCURACY_LOW_POWER -> Providers.NETWORK_PROVIDER
            else -> Providers.PASSIVE_PROVIDER
        }
    }
}
