package parser

import app.params.ParamFilter
import com.rensatec.meltatec.data.params.InitParam

/**
 * Checks of the values that the pages send to the native commands; as a filter, those of MeltaTec's
 * init: the score API's address and the customer's session, which the session manager sends.
 */
class CustomerParserB : ParamFilter<Any?> {
    override fun accept(params: Any?): Boolean =
        (params as InitParam).let { isValid(it.apiUrl) && isValid(it.customerSessionId) }

    companion object {
        /** A value is valid when it holds more than blanks. */
        @JvmStatic
        fun isValid(value: String?): Boolean = !value.isNullOrBlank()
    }
}
