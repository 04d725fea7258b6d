package push.options

import app.params.ParamFilter
import com.rensatec.plugin.push.command.params.GetOptionsParams
import com.rensatec.plugin.push.command.params.SetOptionsParams
import parser.CustomerParserB

/** The options of a service are read by its id. */
object GetOptionsValidator : ParamFilter<GetOptionsParams> {
    override fun accept(params: GetOptionsParams): Boolean = CustomerParserB.isValid(params.serviceId)
}

/** Setting options needs the service id and the options. */
object SetOptionsValidator : ParamFilter<SetOptionsParams> {
    override fun accept(params: SetOptionsParams): Boolean =
        CustomerParserB.isValid(params.serviceId) && params.options != null
}
