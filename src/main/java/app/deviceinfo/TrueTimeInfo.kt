package app.deviceinfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ntp.TrueTimeClient
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * The time of an NTP server, for the page's true-time command: the first call syncs the clock with
 * the given host, later calls read the synced clock.
 */
class TrueTimeInfo {
    /** The server's time as yyyy-MM-dd'T'HH:mm:ssZ in UTC; null when the host can't be reached in time. */
    suspend fun getTrueTimeInfo(host: String, timeout: Int): String? = withContext(Dispatchers.IO) {
        runCatching {
            if (!TrueTimeClient.isInitialized()) {
                TrueTimeClient.builder.withConnectionTimeout(timeout).withNtpHost(host).initialize()
            }
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }.format(TrueTimeClient.now())
        }.getOrNull()
    }
}
