/*
 * Gson type token carrying the Indicators type, used by GsonIndicatorsParser.
 */
package app.login.json

import com.rensatec.component.dm.customer.domain.model.Indicators
import com.google.gson.reflect.TypeToken

class IndicatorsType : TypeToken<Indicators>()
