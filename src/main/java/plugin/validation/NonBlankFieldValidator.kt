/*
 * Picks one params type by mode and checks a single field: text or data must be non-null, and any
 * mode besides 0 and 1 sends serviceId to CustomerParserB.isValid.
 */
package plugin.validation

import com.rensatec.actionlauncher.plugin.params.ShareParams
import com.rensatec.plugin.appsflyer.models.AdditionalDataDTO
import com.rensatec.plugin.push.command.params.ServiceParams
import app.params.ParamFilter
import parser.CustomerParserB

class NonBlankFieldValidator<T>(
    val mode: Int,
) : ParamFilter<T> {
    override fun accept(params: T): Boolean {
        return when (mode) {
            0 -> (params as ShareParams).text != null
            1 -> (params as AdditionalDataDTO).data != null
            else -> CustomerParserB.isValid((params as ServiceParams).serviceId)
        }
    }
}
