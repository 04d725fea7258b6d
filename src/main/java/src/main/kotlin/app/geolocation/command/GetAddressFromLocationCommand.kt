package app.geolocation.command

import app.detection2.PrimaryButton
import app.plugin.ResultSender
import com.rensatec.plugin.geolocation.command.params.GetAddressFromLocationParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import plugin.validation.LocationValidator
import web.handler.BaseWebHandler

class GetAddressFromLocationCommand :
    BaseWebHandler(GetAddressFromLocationParams::class.java, LocationValidator(2)),
    CoroutineScope by MainScope() {
    override fun dispatch(params: Any?, callback: ResultSender) {
        // Params are cast unchecked here; a wrong type throws ClassCastException.
        PrimaryButton.locator
            .also(GetAddressFromLocationLambda(params as GetAddressFromLocationParams?, this, callback))
    }
}
