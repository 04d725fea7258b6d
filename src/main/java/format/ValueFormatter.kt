package format

import app.params.ParamFilter
import com.rensatec.actionlauncher.plugin.params.PhoneParams
import com.rensatec.plugin.appsflyer.models.TrackEventDTO
import com.rensatec.plugin.geolocation.command.params.CoordinatesToOpenLocationParams
import com.rensatec.plugin.geolocation.command.params.OpenLocationToCoordinatesParams
import com.rensatec.plugin.push.command.inbox.params.InboxMessageParam
import parser.CustomerParserB
import java.util.Locale
import kotlin.math.abs

/**
 * Parameter filter of the commands on one message; mode 0 takes the dialer's phone, which needs a
 * number; mode 4 takes inbox message parameters, which need both the service id and the message
 * id. Mode 2 takes a tracked event, which needs its name;
 * modes 3 and 5 take the open location code commands' parameters: a code to decode, and the
 * coordinates to encode.
 */
class ValueFormatter<T>(val mode: Int) : ParamFilter<T> {
    override fun accept(params: T): Boolean = when (mode) {
        0 -> !(params as PhoneParams).phone.isNullOrBlank()
        2 -> !(params as TrackEventDTO).eventName.isNullOrBlank()
        3 -> (params as OpenLocationToCoordinatesParams).openLocationCode != null
        5 -> (params as CoordinatesToOpenLocationParams).let { it.latitude != null && it.longitude != null }
        else -> {
            val p = params as InboxMessageParam
            CustomerParserB.isValid(p.serviceId) && CustomerParserB.isValid(p.messageId)
        }
    }

    companion object {
        /** The device's orientation from the accelerometer's y reading: upright when gravity pulls along y. */
        @JvmStatic
        fun formatOrientation(accelerometerY: Float): String = if (abs(accelerometerY) >= 4.9f) "portrait" else "landscape"

        /** Whether the device's screen faces up or down, from the accelerometer's z reading. */
        @JvmStatic
        fun formatPosition(accelerometerZ: Float): String = if (accelerometerZ >= 0f) "up" else "down"

        /** A touch's pressure or size, with two decimals. */
        @JvmStatic
        fun formatPressure(value: Float): String = String.format(Locale.US, "%.2f", value)
    }
}
