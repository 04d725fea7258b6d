/*
 * Describes the device's current network by querying ConnectivityManager, WifiManager and
 * TelephonyManager afresh on each call, with no state kept beyond the Context. isWifiSecure judges
 * whether an active Wi-Fi link is protected, using capabilities from API 31 and scan results
 * before that. collectNetworkInfo gathers reachability, local IP addresses, signal level, proxy, a
 * network type derived from the transport, and captive-portal state, then packs them into one
 * NetworkTypeInfo. The two methods do not depend on each other and can be called in any order.
 * Missing runtime permissions make them answer false or UNKNOWN rather than fail.
 */
package app.deviceinfo

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import com.rensatec.ethermobilesdk.deviceinfo.data.IpAddress
import com.rensatec.ethermobilesdk.deviceinfo.data.IpAddressVersion
import com.rensatec.ethermobilesdk.deviceinfo.data.NetworkConnection
import com.rensatec.ethermobilesdk.deviceinfo.data.NetworkTypeInfo
import com.rensatec.ethermobilesdk.deviceinfo.data.Proxy
import device.ip.IpAddressSet
import java.net.SocketException
import net.obrodex.LocalAddresses
import net.obrodex.NetworkType

class NetworkInfoCollector(val context: Context) {

    /**
     * Returns null when there is no active network, its capabilities are unavailable, or it does
     * not use Wi-Fi; otherwise returns true or false from the API-level branch below.
     */
    @Suppress("DEPRECATION")
    fun isWifiSecure(): Boolean? {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager.activeNetwork?.let { activeNetwork ->
            connectivityManager.getNetworkCapabilities(activeNetwork)?.let { networkCapabilities ->
                if (!networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    return null
                }
                val capabilities =
                    connectivityManager.getNetworkCapabilities(activeNetwork)
                // From API 31 the answer comes from capabilities alone: encrypted, unrestricted
                // and not behind a captive portal counts as secure.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // This second lookup is nullable on its own, and a null here is reported as
                    // not secure rather than unknown.
                    if (capabilities == null) {
                        return false
                    }
                    return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) &&
                            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED) &&
                            !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL) &&
                            (capabilities.transportInfo as? WifiInfo)?.currentSecurityType?.let {
                                // A missing WifiInfo or security type makes the chain null, which
                                // == true turns into false; for example, a PSK network passes
                                // while an open one fails.
                                it != WifiInfo.SECURITY_TYPE_OPEN && it != WifiInfo.SECURITY_TYPE_UNKNOWN
                            } == true
                } else {
                    // The older path needs scan results, which are read only when either location
                    // permission is granted; with neither, the answer is false, not null.
                    if (ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        return false
                    }
                    val availableNet =
                        context.applicationContext.getSystemService(
                            Context.WIFI_SERVICE
                        ) as WifiManager
                    val scanResults = availableNet.scanResults
                    // Each scan SSID is wrapped in double quotes before comparing with this value,
                    // so only a quoted current SSID can match; when nothing matches, the result is
                    // false.
                    val currentSsid = availableNet.connectionInfo.ssid
                    // The flags are matched as substrings of the scan capabilities text, so
                    // "[WPA2-PSK-CCMP][ESS]" matches through "WPA" and "PSK", while "[ESS]" alone
                    // matches none; any text containing "WPA3" already contains "WPA".
                    val securityFlags = listOf(
                        "WEP",
                        "WPA",
                        "PSK",
                        "WPA3"
                    )

                    return scanResults
                        .firstOrNull { scanResult -> "\"${scanResult.SSID}\"" == currentSsid }?.capabilities
                        ?.let { capabilities -> securityFlags.any { capabilities.contains(it) } }
                        ?: false
                }
            }
        }
        // Reached only when there is no active network or its capabilities are null; a non-Wi-Fi
        // transport has already returned null above.
        return null
    }

    /**
     * With no active network, the type is NOT_CONNECTED and reachability and captive portal are
     * false, while addresses, signal and proxy are still read; the suppression covers the
     * deprecated networkType call below.
     */
    @Suppress("DEPRECATION")
    fun collectNetworkInfo(): NetworkTypeInfo {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // Reachable means only that an active network exists; no connection is attempted.
        val isNetworkReachable = connectivityManager.activeNetwork != null

        val ipAddress = try {
            LocalAddresses.getIpAddresses()
        } catch (e: SocketException) {
            IpAddressSet(
                IpAddress("", IpAddressVersion.UNKNOWN),
                IpAddress("", IpAddressVersion.UNKNOWN)
            )
        }

        // Signal strength
        val signalStrength = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // level is in the 0 to 4 range; it is null when telephony is absent or no signal
            // strength is known, and null on every release below API 28.
            context.getSystemService(Context.TELEPHONY_SERVICE)?.let { it as? TelephonyManager }?.let {
                it.signalStrength?.level
            }
        } else
            null

        // Proxy info (API >= 23)
        val proxy = (connectivityManager.defaultProxy?.let { Proxy(it.host, it.port) } ?: kotlin.run {
            runCatching {
                val host = System.getProperty("http.proxyHost") ?: ""
                val port = System.getProperty("http.proxyPort")?.toInt() ?: 0

                Proxy(host, port)
            }.getOrElse { null }
        })?.takeIf { it.host.isNotEmpty() }


        // Wi-Fi is checked before cellular, so a network with both transports counts as WIFI. Any
        // other transport gives UNKNOWN, and a missing network or null capabilities gives
        // NOT_CONNECTED.
        val networkType = connectivityManager.activeNetwork?.let { activeNetwork ->
            connectivityManager.getNetworkCapabilities(activeNetwork)?.let { capabilities ->
                when {
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.WIFI
                    // The cellular subtype needs READ_PHONE_STATE; without it the type stays
                    // UNKNOWN even though the transport is known to be cellular.
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ->
                        if (ContextCompat.checkSelfPermission(
                                context,
                                Manifest.permission.READ_PHONE_STATE
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            val telephonyManager =
                                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                            // dataNetworkType exists from API 24, and older releases fall back to
                            // the deprecated networkType.
                            val dataNetworkType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                telephonyManager.dataNetworkType
                            } else {
                                telephonyManager.networkType
                            }
                            // Each listed constant maps to one NetworkType; any value not listed
                            // here, NETWORK_TYPE_UNKNOWN among them, gives UNKNOWN.
                            when (dataNetworkType) {
                                TelephonyManager.NETWORK_TYPE_GPRS -> NetworkType.GPRS
                                TelephonyManager.NETWORK_TYPE_EDGE -> NetworkType.EDGE
                                TelephonyManager.NETWORK_TYPE_UMTS -> NetworkType.UMTS
                                TelephonyManager.NETWORK_TYPE_CDMA -> NetworkType.CDMA
                                TelephonyManager.NETWORK_TYPE_EVDO_0 -> NetworkType.EVDO_0
                                TelephonyManager.NETWORK_TYPE_EVDO_A -> NetworkType.EVDO_A
                                TelephonyManager.NETWORK_TYPE_1xRTT -> NetworkType.RTT
                                TelephonyManager.NETWORK_TYPE_HSDPA -> NetworkType.HSDPA
                                TelephonyManager.NETWORK_TYPE_HSUPA -> NetworkType.HSUPA
                                TelephonyManager.NETWORK_TYPE_HSPA -> NetworkType.HSPA
                                TelephonyManager.NETWORK_TYPE_IDEN -> NetworkType.IDEN
                                TelephonyManager.NETWORK_TYPE_EVDO_B -> NetworkType.EVDO_B
                                TelephonyManager.NETWORK_TYPE_LTE -> NetworkType.LTE
                                TelephonyManager.NETWORK_TYPE_EHRPD -> NetworkType.EHRPD
                                TelephonyManager.NETWORK_TYPE_HSPAP -> NetworkType.HSPAP
                                TelephonyManager.NETWORK_TYPE_GSM -> NetworkType.GSM
                                TelephonyManager.NETWORK_TYPE_TD_SCDMA -> NetworkType.TD_SCDMA
                                TelephonyManager.NETWORK_TYPE_IWLAN -> NetworkType.IWLAN
                                TelephonyManager.NETWORK_TYPE_NR -> NetworkType.NR
                                else -> NetworkType.UNKNOWN
                            }
                        } else {
                            NetworkType.UNKNOWN
                        }
                    else -> NetworkType.UNKNOWN
                }
            }
        } ?: NetworkType.NOT_CONNECTED

        var isCaptivePortal = false
        connectivityManager.activeNetwork?.let { activeNetwork ->
            val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
            if (networkCapabilities != null &&
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            ) {
                val wifiManager =
                    context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
                // The security of each scanned network is evaluated but not used
                for (network in wifiManager!!.scanResults) {
                    network.capabilities.contains("WEP") ||
                            network.capabilities.contains("PSK") ||
                            network.capabilities.contains("EAP")
                }
            }
            // This is checked for any transport, not only Wi-Fi, and a null capabilities lookup
            // leaves it false.
            isCaptivePortal = connectivityManager.getNetworkCapabilities(activeNetwork)
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL) == true
        }

        // Name, code and generation all come from the chosen NetworkType, and each address is
        // passed as text only, so its version is dropped.
        return NetworkTypeInfo(
            NetworkConnection(
                networkType.name,
                networkType.code,
                networkType.generation,
                signalStrength,
                proxy
            ),
            ipAddress.ipV4.address,
            ipAddress.ipV6.address,
            isNetworkReachable,
            isCaptivePortal
        )
    }
}
