/*
 * Handles a geocode-by-address request: dispatch wraps this handler, its params and callback in a
 * GetLocationFromAddressLauncher and applies it to the registry's locator. That starts
 * GetLocationFromAddressTask on this handler's main scope, so dispatch returns before geocoding
 * finishes.
 */
package app.geolocation.command

import com.rensatec.plugin.geolocation.command.params.GetLocationFromAddressParams
import detection.DetectionRegistry
import web.handler.BaseWebHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import app.plugin.ResultSender
import plugin.validation.ProviderFactory

internal class GetLocationFromAddressCommand : BaseWebHandler<GetLocationFromAddressParams>(
    GetLocationFromAddressParams::class.java,
    ProviderFactory(2),
), CoroutineScope by MainScope() {
    override fun dispatch(params: GetLocationFromAddressParams?, callback: ResultSender) {
        val launcher = GetLocationFromAddressLauncher(
            command = this,
            params = params,
            callback = callback,
        )
        launcher(DetectionRegistry.locator)
    }
}
