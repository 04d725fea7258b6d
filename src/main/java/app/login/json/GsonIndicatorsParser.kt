package app.login.json

import app.callbacks.Resolver
import com.rensatec.component.dm.customer.domain.model.Indicators
import com.google.gson.Gson

class GsonIndicatorsParser : Resolver {

    /**
     * Input that is not valid JSON for Indicators makes Gson throw; each call builds a fresh Gson.
     */
    override fun resolver(input: String): Any {
        return Gson().fromJson<Indicators>(input, IndicatorsType().type)
    }

}
