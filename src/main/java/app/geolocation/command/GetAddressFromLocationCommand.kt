/*
 * Answers an address-from-location request by passing the cast params, this command as coroutine
 * scope and the result sender to a lambda invoked with the registry's locator.
 */
package app.geolocation.command

import detection.DetectionRegistry
import app.plugin.ResultSender
import com.rensatec.plugin.geolocation.command.params.GetAddressFromLocationParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import plugin.validation.LocationValidator
import web.handler.BaseWebHandler

/**
 * Delegating to MainScope() means coroutines launched through this command run on the main
 * dispatcher.
 */
class GetAddressFromLocationCommand :
    BaseWebHandler<Any?>(GetAddressFromLocationParams::class.java as Class<Any?>, LocationValidator(2)),
    CoroutineScope by MainScope() {
    override fun dispatch(params: Any?, callback: ResultSender) {
        // Params are cast unchecked here; a wrong type throws ClassCastException.
        DetectionRegistry.locator
            .also(GetAddressFromLocationLambda(params as GetAddressFromLocationParams?, this, callback))
    }
}
