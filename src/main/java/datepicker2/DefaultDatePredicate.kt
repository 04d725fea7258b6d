package datepicker2

import com.rensatec.datepicker.plugin.model.GetRequest
import app.params.ParamFilter

class DefaultDatePredicate : ParamFilter<GetRequest> {

    /**
     * Accepts a request only when it gives a default date.
     */
    override fun accept(params: GetRequest) = params.defaultDate != null
}
