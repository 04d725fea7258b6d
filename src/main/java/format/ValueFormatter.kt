package format

import app.params.ParamFilter
import com.rensatec.plugin.push.command.inbox.params.InboxMessageParam
import parser.CustomerParserB

/**
 * Parameter filter of the commands on one message; mode 4 takes inbox message parameters, which
 * need both the service id and the message id.
 */
class ValueFormatter<T>(val mode: Int) : ParamFilter<T> {
    override fun accept(params: T): Boolean = when (mode) {
        else -> {
            val p = params as InboxMessageParam
            CustomerParserB.isValid(p.serviceId) && CustomerParserB.isValid(p.messageId)
        }
    }
}
