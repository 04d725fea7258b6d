/*
 * Gives the device's current UTC offset as "GMT±HH:mm" text and the time an NTP server reports as
 * formatted text, each worked out independently on every call.
 */
package app.deviceinfo

import android.content.Context
import java.net.InetAddress
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs
import org.apache.commons.net.ntp.NTPUDPClient

class TimeZoneInfo(val context: Context) {
        fun getUtcOffset(): String {
            val cal = Calendar.getInstance()
            // The offset is taken at the current instant, so daylight saving in effect now is
            // included.
            val offset = TimeZone.getDefault().getOffset(cal.timeInMillis)
            // Both parts use the absolute value and the sign is added separately; for example,
            // -12600000 ms gives hours 3 and minutes abs(-210 % 60) = 30, so the result is
            // GMT-03:30.
            val utcOffset = String.format(
                Locale.getDefault(),
                "%02d:%02d",
                abs(offset / 3600000),
                abs(offset / 60000 % 60)
            )

            return "GMT" + (if (offset >= 0) "+" else "-") + utcOffset
        }

    /**
     * The time that the NTP server [host] tells, as "yyyy-MM-dd'T'HH:mm:ssZ" text; null when it does
     * not answer within [timeoutMillis].
     */
    fun getNtpDateTime(host: String, timeoutMillis: Int): String? {
        val client = NTPUDPClient()
        client.setDefaultTimeout(java.time.Duration.ofMillis(timeoutMillis.toLong()))
        // Any failure, such as an unknown host, becomes null, and the client is closed in every
        // case; the text uses the device's default time zone.
        return try {
            val time = client.getTime(InetAddress.getByName(host)).message.transmitTimeStamp.time
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(Date(time))
        } catch (e: Exception) {
            null
        } finally {
            client.close()
        }
    }
}
