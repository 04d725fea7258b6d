/*
 * Implements ParamFilter with one check per mode: a maps URI prefix, a custom domain, or a
 * coordinate pair. A params object of a type other than the one mode expects throws
 * ClassCastException at the cast.
 */
package plugin.validation

import com.rensatec.actionlauncher.plugin.params.MapsParams
import com.rensatec.plugin.appsflyer.models.CustomDomainDTO
import com.rensatec.plugin.geolocation.command.params.GetAddressFromLocationParams
import app.params.ParamFilter

class LocationValidator<T>(
    val mode: Int,
) : ParamFilter<T> {
    override fun accept(params: T): Boolean {
        return when (mode) {
            0 -> {
                val maps = params as MapsParams
                // The prefix match is case-sensitive, so "GEO:0,0" fails, and only these three
                // prefixes pass.
                maps.uriString.startsWith("geo:") ||
                        maps.uriString.startsWith("google.navigation:") ||
                        maps.uriString.startsWith("mapapp://navigation")
            }
            1 -> {
                val domain = params as CustomDomainDTO
                val value = domain.customDomain
                // A value made only of spaces fails through isBlank.
                value != null && value.length > 0 && !value.isBlank()
            }
            else -> {
                val location = params as GetAddressFromLocationParams
                val latitude = location.latitude
                val longitude = location.longitude
                // Empty strings fail, but a blank one such as " " passes, unlike in mode 1.
                latitude != null && latitude.length != 0 && longitude != null && longitude.length != 0
            }
        }
    }
}
