/*
 * Collects the device's non-loopback interface addresses and reduces them to one IPv4 entry and
 * one IPv6 entry. Each host address is classified by pattern. Dotted quads become IPv4. Full
 * eight-group forms and compressed or scoped literals become lowercased IPv6, and the compressed
 * or scoped ones also pass through InetAddress for normalization. Anything else becomes an UNKNOWN
 * entry with an empty address. The first entry of each version, in enumeration order, is kept.
 */
package net.obrodex

import com.rensatec.ethermobilesdk.deviceinfo.data.IpAddress
import com.rensatec.ethermobilesdk.deviceinfo.data.IpAddressVersion
import device.ip.IpAddressSet
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.UnknownHostException
import java.util.Collections
import java.util.Locale
import java.util.regex.Pattern

object LocalAddresses {

    private val ipv4Pattern: Pattern =
        Pattern.compile("^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$")

    /** The full form: eight groups of up to four hex digits. */
    private val ipv6Pattern: Pattern = Pattern.compile("^[0-9a-fA-F]{1,4}(:[0-9a-fA-F]{1,4}){7}$")

    /** A compressed ("::") or scoped ("%zone") IPv6 literal, which InetAddress normalizes. */
    private fun isIpv6Literal(address: String): Boolean =
        address.contains(':') && (address.contains("::") || address.contains('%'))

    fun getIpAddresses(): IpAddressSet {
        return Collections.list(NetworkInterface.getNetworkInterfaces())
            .map { Collections.list(it.inetAddresses) }
            .flatMap { interfaceAddresses ->
                interfaceAddresses.filter { address ->
                    !address.isLoopbackAddress
                }
            }
            .filter { address -> address.hostAddress != null }
            .map {
                val hostAddress = it.hostAddress!!
                when {
                    ipv4Pattern.matcher(hostAddress).matches() ->
                        IpAddress(
                            address = hostAddress,
                            version = IpAddressVersion.IPv4
                        )

                    isIpv6Literal(hostAddress) || ipv6Pattern.matcher(hostAddress).matches() -> {
                        // Locale.US makes the hex letters fold the same way under any default
                        // locale.
                        val trimmedHostAddress = hostAddress.trim().lowercase(Locale.US)
                        val normalizedHostAddress: String =
                            if (isIpv6Literal(hostAddress)) {
                                try {
                                    // Parsing a literal needs no DNS lookup; if it throws
                                    // UnknownHostException, the lowercased text is kept as it is.
                                    InetAddress.getByName(trimmedHostAddress).hostAddress
                                } catch (e: UnknownHostException) {
                                    trimmedHostAddress
                                }
                            } else {
                                trimmedHostAddress
                            }
                        IpAddress(
                            address = normalizedHostAddress,
                            version = IpAddressVersion.IPv6
                        )
                    }

                    else -> IpAddress(
                        address = "",
                        version = IpAddressVersion.UNKNOWN
                    )
                }
            }.let {
                // find keeps the first entry of each version, so later addresses are dropped;
                // UNKNOWN entries are never picked, and an empty UNKNOWN entry fills any missing
                // slot.
                IpAddressSet(
                    ipV4 = it.find { ipAddress -> ipAddress.version == IpAddressVersion.IPv4 }
                        ?: IpAddress(
                            address = "",
                            version = IpAddressVersion.UNKNOWN
                        ),
                    ipV6 = it.find { ipAddress -> ipAddress.version == IpAddressVersion.IPv6 }
                        ?: IpAddress(
                            address = "",
                            version = IpAddressVersion.UNKNOWN
                        )
                )
            }
    }

}
