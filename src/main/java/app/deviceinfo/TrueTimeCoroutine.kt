/*
 * Returns the current time from TrueTimeClient as UTC text, setting the client up with this
 * instance's host and port if it is not yet initialized.
 */
package app.deviceinfo

import ntp.TrueTimeClient
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope

class TrueTimeCoroutine(
    private val scope: CoroutineScope,
    private val host: String,
    private val port: Int
) {

    fun getTrueTime(): String? {
        // Any exception from setup or from now() yields null instead of propagating.
        return runCatching {
            if (!TrueTimeClient.isInitialized()) {
                TrueTimeClient.instance.withHost(host).withPort(port).initialize()
            }
            val date = TrueTimeClient.now()
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).apply {
                // Whichever zone this resolves to, the UTC formatting makes the output end in
                // +0000.
                timeZone = TimeZone.getTimeZone("Zulu")
            }.format(date)
        }.getOrElse {
            null
        }
    }
}
