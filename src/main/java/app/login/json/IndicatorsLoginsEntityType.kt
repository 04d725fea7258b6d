/*
 * Gson type token carrying the IndicatorsLoginsEntity type for deserialization.
 */
package app.login.json

import com.rensatec.component.dm.customer.domain.model.IndicatorsLoginsEntity
import com.google.gson.reflect.TypeToken

class IndicatorsLoginsEntityType : TypeToken<IndicatorsLoginsEntity>()
