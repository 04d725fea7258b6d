// Stand-in for the TrueTime NTP client library, which the registry does not serve: one SNTP
// query through commons-net's NTPUDPClient, whose offset then corrects the device clock.
package ntp

import org.apache.commons.net.ntp.NTPUDPClient
import java.net.InetAddress
import java.util.Date

object TrueTimeClient {

    @Volatile
    private var offsetMillis: Long? = null

    fun isInitialized(): Boolean = offsetMillis != null

    fun now(): Date = Date(System.currentTimeMillis() + (offsetMillis ?: error("TrueTimeClient is not initialized")))

    val builder: Builder get() = Builder()

    val instance: Builder get() = Builder()

    class Builder {
        private var timeoutMillis = 30_000
        private var host = "time.google.com"
        private var port = org.apache.commons.net.ntp.NtpV3Packet.NTP_PORT

        fun withConnectionTimeout(millis: Int) = apply { timeoutMillis = millis }

        fun withNtpHost(ntpHost: String) = apply { host = ntpHost }

        fun withHost(ntpHost: String) = withNtpHost(ntpHost)

        fun withPort(ntpPort: Int) = apply { port = ntpPort }

        /** Blocks until the host answers or the timeout passes; throws when it fails. */
        fun initialize() {
            val client = NTPUDPClient()
            client.setDefaultTimeout(java.time.Duration.ofMillis(timeoutMillis.toLong()))
            try {
                val info = client.getTime(InetAddress.getByName(host), port)
                info.computeDetails()
                offsetMillis = info.offset ?: 0L
            } finally {
                client.close()
            }
        }
    }
}
