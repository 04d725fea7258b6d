/*
 * Function object that, given a locator, launches GetLocationFromAddressTask in the command's
 * coroutine scope, so the work runs on that command's main scope rather than the caller's.
 */
package app.geolocation.command

import com.rensatec.plugin.geolocation.command.params.GetLocationFromAddressParams
import kotlinx.coroutines.launch
import app.plugin.ResultSender
import location.Locator

internal class GetLocationFromAddressLauncher(
    private val command: GetLocationFromAddressCommand,
    private val params: GetLocationFromAddressParams?,
    private val callback: ResultSender,
) : (Locator) -> Unit {
    override operator fun invoke(locator: Locator) {
        command.launch {
            GetLocationFromAddressTask(locator, params, callback)
        }
    }
}
