package sdk

import app.params.ParamFilter
import com.rensatec.plugin.push.command.inbox.params.InboxParams
import parser.CustomerParserB
import com.rensatec.plugin.geolocation.command.params.WatchLocationParams
import com.rensatec.plugin.biometrics.command.params.BiometricParams

/**
 * Parameter filter of the commands that address one service; mode 3 takes inbox parameters, which
 * need a service id; mode 2 the position watch's; mode 1 the biometric prompt's.
 */
class SdkUtils<T>(val mode: Int) : ParamFilter<T> {
    override fun accept(params: T): Boolean = when (mode) {
        // The position watch needs its interval.
        2 -> (params as WatchLocationParams).interval != null
        // The biometric prompt needs its title and its cancel button's text.
        1 -> (params as BiometricParams).let { it.title?.isNotEmpty() == true && it.negativeButtonText?.isNotEmpty() == true }
        else -> CustomerParserB.isValid((params as InboxParams).serviceId)
    }
}
