/*
 * Parses a JSON string into an Indicators object with Gson, using the IndicatorsType token.
 */
package app.login.json

import com.rensatec.component.dm.customer.domain.model.Indicators
import com.google.gson.Gson

class GsonIndicatorsParser {

    fun resolver(input: String): Any {
        return Gson().fromJson<Indicators>(input, IndicatorsType().type)
    }

}
