package user

import app.params.ParamFilter
import com.rensatec.meltatec.data.params.UpdateCustomerIdParams
import parser.CustomerParserB

/**
 * Parameter filter of the session commands that the command factories build; mode 0 takes the
 * customer id update, which needs the customer's session id that the command hands on.
 */
class ParamsMapper<T>(val mode: Int) : ParamFilter<T> {
    override fun accept(params: T): Boolean = when (mode) {
        else -> CustomerParserB.isValid((params as UpdateCustomerIdParams).customerSessionId)
    }
}
