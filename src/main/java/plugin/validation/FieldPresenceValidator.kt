package plugin.validation

import com.rensatec.actionlauncher.plugin.params.AppSettingsParams
import com.rensatec.actionlauncher.plugin.params.UriParams
import com.rensatec.plugin.appsflyer.models.LinkGeneratorDTO
import com.rensatec.plugin.geolocation.command.params.CoordinatesToOpenLocationParams
import com.rensatec.plugin.push.command.params.TrackInboxMessageParams
import app.params.ParamFilter
import model.ValueParams
import parser.CustomerParserB
import sms.consent.RequestParams

/**
 * Mode picks the params type to check, and params of another type throw ClassCastException. Any
 * mode outside 0 to 5 is checked as RequestParams.
 */
class FieldPresenceValidator<T>(
    val mode: Int,
) : ParamFilter<T> {
    override fun accept(params: T): Boolean {
        return when (mode) {
            0 -> (params as AppSettingsParams).packageId != null
            1 -> {
                val p = params as UriParams
                // Either scheme or packageId is enough.
                p.scheme != null || p.packageId != null
            }

            2 -> (params as LinkGeneratorDTO).dataLinkGenerator != null
            3 -> {
                val p = params as CoordinatesToOpenLocationParams
                p.latitude != null && p.longitude != null
            }

            4 -> (params as ValueParams).value() != null
            5 -> {
                val p = params as TrackInboxMessageParams
                // Both ids must pass CustomerParserB.isValid.
                CustomerParserB.isValid(p.serviceId) && CustomerParserB.isValid(p.messageId)
            }
            else -> {
                val p = params as RequestParams
                p.phone != null && p.patterns != null
            }
        }
    }
}
