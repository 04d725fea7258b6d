package sdk

import app.params.ParamFilter
import com.rensatec.plugin.push.command.inbox.params.InboxParams
import parser.CustomerParserB

/**
 * Parameter filter of the commands that address one service; mode 3 takes inbox parameters, which
 * need a service id.
 */
class SdkUtils<T>(val mode: Int) : ParamFilter<T> {
    override fun accept(params: T): Boolean = when (mode) {
        else -> CustomerParserB.isValid((params as InboxParams).serviceId)
    }
}
