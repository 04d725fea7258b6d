/*
 * When a Locator is available, this reads the request's coordinates and reverse-geocodes them on
 * the command's coroutine scope. reverseGeocode sends either the address or an error to the
 * callback.
 */
package app.geolocation.command

import app.plugin.ResultSender
import com.rensatec.plugin.geolocation.command.params.GetAddressFromLocationParams
import kotlinx.coroutines.launch
import location.Locator

class GetAddressFromLocationLambda(
    private val params: GetAddressFromLocationParams?,
    private val scope: GetAddressFromLocationCommand,
    private val callback: ResultSender
) : (Locator) -> Unit {
    override fun invoke(locator: Locator) {
        // params, latitude and longitude must be non-null, or NullPointerException is thrown
        // before any coroutine starts.
        val latitude = params!!.latitude!!.toDouble()
        val longitude = params.longitude!!.toDouble()

        scope.launch {
            reverseGeocode(locator, latitude, longitude, callback)
        }
    }
}
