package datepicker2

import com.rensatec.datepicker.plugin.model.GetRequest
import filter.ParamFilter

class DefaultDatePredicate : ParamFilter {

    /**
     * Throws ClassCastException when params is not a GetRequest.
     */
    override fun matches(params: Any) = (params as GetRequest).defaultDate != null
}
