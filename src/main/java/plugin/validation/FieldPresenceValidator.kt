/*
 * Implements ParamFilter by checking, for the one params type that mode chooses, that the fields a
 * command needs are present. accept is a single when over mode, and most branches are plain null
 * checks, while mode 5 hands both ids to CustomerParserB.isValid.
 */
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
                val uriParams = params as UriParams
                // Either field is enough, so a scheme with a null packageId still passes.
                uriParams.scheme != null || uriParams.packageId != null
            }

            2 -> (params as LinkGeneratorDTO).dataLinkGenerator != null
            3 -> {
                val coordinates = params as CoordinatesToOpenLocationParams
                // Unlike mode 1, both coordinates must be non-null.
                coordinates.latitude != null && coordinates.longitude != null
            }

            4 -> (params as ValueParams).value() != null
            5 -> {
                val inboxMessage = params as TrackInboxMessageParams
                // Both ids must pass, and && stops early, so messageId is not checked when
                // serviceId fails.
                CustomerParserB.isValid(inboxMessage.serviceId) && CustomerParserB.isValid(inboxMessage.messageId)
            }
            else -> {
                val request = params as RequestParams
                request.phone != null && request.patterns != null
            }
        }
    }
}
