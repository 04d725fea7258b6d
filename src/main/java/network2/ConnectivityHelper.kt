/*
 * Classifies networks and answers connectivity questions by reading Android's ConnectivityManager,
 * and TelephonyManager for cellular detail. Both system services are fetched lazily on first use
 * and then kept, and every ConnectivityManager call here goes through getConnectivityManager. A
 * caller can register a callback, fetch a network's capabilities with getNetworkCapabilities2, and
 * pass them to getNetworkType or hasInternetCapability.
 */
package network2

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.telephony.TelephonyManager
import network.connection.ConnectionType

// =================================================================================================================//
// Implementación que delega en ConnectivityManager y TelephonyManager
// =================================================================================================================//
@SuppressLint("MissingPermission")
class ConnectivityHelper(
    private val context: Context
) : NetworkMonitor {

    /**
     * Resolved only on first access, which happens only on the cellular branch on API 24 or later
     * with READ_PHONE_STATE granted.
     */
    private val telephonyManager: TelephonyManager by lazy {
        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }

    /**
     * Created on first use and shared by every ConnectivityManager call in this class.
     */
    private val lazyConnectivityManager: ConnectivityManager by lazy {
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    // =============================================================================================================
    // para saber la conectividad de la red
    // =============================================================================================================
    override fun getNetworkType(capabilities: NetworkCapabilities?): ConnectionType {
        // Null capabilities leave nothing to classify, so NONE is returned before any transport is
        // checked.
        if (capabilities == null) return ConnectionType.NONE

        // Order matters: Wi-Fi is tested before cellular and both before plain VPN, so Wi-Fi plus
        // VPN yields VPN_WIFI, while a VPN with neither Wi-Fi nor cellular falls through to VPN.
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN))  ConnectionType.VPN_WIFI
                else ConnectionType.WIFI
            }

            // Cellular with VPN stops at VPN_CELL; only plain cellular goes on to resolve the
            // radio generation.
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    ConnectionType.VPN_CELL
                } else {
                    when {
                        // dataNetworkType is read only on API 24 or later with READ_PHONE_STATE
                        // granted; otherwise the active NetworkInfo subtype is used, with the same
                        // mapping of radio types to generations.
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
                                context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED -> {
                            // For example, LTE gives CELL_4G, HSPA gives CELL_3G and EDGE gives
                            // CELL_2G; any code not listed becomes UNKNOWN.
                            when (telephonyManager.dataNetworkType) {
                                TelephonyManager.NETWORK_TYPE_1xRTT,
                                TelephonyManager.NETWORK_TYPE_CDMA,
                                TelephonyManager.NETWORK_TYPE_EDGE,
                                TelephonyManager.NETWORK_TYPE_GPRS,
                                TelephonyManager.NETWORK_TYPE_IDEN,
                                TelephonyManager.NETWORK_TYPE_GSM -> ConnectionType.CELL_2G

                                TelephonyManager.NETWORK_TYPE_UMTS,
                                TelephonyManager.NETWORK_TYPE_EVDO_0,
                                TelephonyManager.NETWORK_TYPE_EVDO_A,
                                TelephonyManager.NETWORK_TYPE_EVDO_B,
                                TelephonyManager.NETWORK_TYPE_HSDPA,
                                TelephonyManager.NETWORK_TYPE_HSUPA,
                                TelephonyManager.NETWORK_TYPE_HSPA,
                                TelephonyManager.NETWORK_TYPE_EHRPD,
                                TelephonyManager.NETWORK_TYPE_HSPAP,
                                TelephonyManager.NETWORK_TYPE_TD_SCDMA -> ConnectionType.CELL_3G

                                TelephonyManager.NETWORK_TYPE_LTE,
                                TelephonyManager.NETWORK_TYPE_IWLAN,
                                19 /* LTE_CA */ -> ConnectionType.CELL_4G

                                TelephonyManager.NETWORK_TYPE_NR -> ConnectionType.CELL_5G

                                else -> ConnectionType.UNKNOWN
                            }
                        }
                        else -> {
                            // This reads the default network, not necessarily the one whose
                            // capabilities were passed in; a null info gives a null subtype, which
                            // maps to UNKNOWN.
                            val info = getConnectivityManager().activeNetworkInfo
                            when (info?.subtype) {
                                TelephonyManager.NETWORK_TYPE_1xRTT,
                                TelephonyManager.NETWORK_TYPE_CDMA,
                                TelephonyManager.NETWORK_TYPE_EDGE,
                                TelephonyManager.NETWORK_TYPE_GPRS,
                                TelephonyManager.NETWORK_TYPE_IDEN,
                                TelephonyManager.NETWORK_TYPE_GSM -> ConnectionType.CELL_2G
                                TelephonyManager.NETWORK_TYPE_UMTS,
                                TelephonyManager.NETWORK_TYPE_EVDO_0,
                                TelephonyManager.NETWORK_TYPE_EVDO_A,
                                TelephonyManager.NETWORK_TYPE_EVDO_B,
                                TelephonyManager.NETWORK_TYPE_HSDPA,
                                TelephonyManager.NETWORK_TYPE_HSUPA,
                                TelephonyManager.NETWORK_TYPE_HSPA,
                                TelephonyManager.NETWORK_TYPE_EHRPD,
                                TelephonyManager.NETWORK_TYPE_HSPAP,
                                TelephonyManager.NETWORK_TYPE_TD_SCDMA -> ConnectionType.CELL_3G
                                TelephonyManager.NETWORK_TYPE_LTE,
                                TelephonyManager.NETWORK_TYPE_IWLAN,
                                19 -> ConnectionType.CELL_4G
                                TelephonyManager.NETWORK_TYPE_NR -> ConnectionType.CELL_5G
                                else -> ConnectionType.UNKNOWN
                            }

                        }
                    }
                }
            }

            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> ConnectionType.VPN
            // Ethernet is reached only when no Wi-Fi, cellular or VPN transport is present; any
            // other transport is UNKNOWN.
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> ConnectionType.ETHERNET
            else -> ConnectionType.UNKNOWN
        }
    }


    override fun getNetworkCapabilities2(network: Network): NetworkCapabilities? {
        return getConnectivityManager().getNetworkCapabilities(network)
    }

    // =============================================================================================================
    // para saber la conectividad de la red
    // =============================================================================================================
    override fun registerCallback(callback: ConnectivityManager.NetworkCallback) {
        // The request is built with the builder's defaults and nothing is added here, so those
        // defaults decide which networks the callback hears about.
        val request = NetworkRequest.Builder().build()
        getConnectivityManager().registerNetworkCallback(request, callback)
    }

    // =============================================================================================================
    // para saber la conectividad a internet de la red
    // =============================================================================================================
    override fun hasInternetCapability(capabilities: NetworkCapabilities?): Boolean {
        // When no capabilities are given, those of the active network are looked up instead.
        val caps = capabilities ?: run {
            getConnectivityManager().getNetworkCapabilities(getConnectivityManager().activeNetwork)
        }
        // Both INTERNET and VALIDATED must be present, so a network that offers internet but has
        // not passed validation gives false, as do null capabilities.
        return caps?.run {
            hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        } ?: false
    }

    fun getConnectivityManager(): ConnectivityManager {
        return lazyConnectivityManager
    }

    // =============================================================================================================
    // obtenemos el estado conectado de la red
    // =============================================================================================================
    override fun isNetworkAvailable(): Boolean {
        // This uses the default network's NetworkInfo and returns false when there is none; unlike
        // hasInternetCapability, it does not require validation.
        val activeNetworkInfo = getConnectivityManager().activeNetworkInfo
        return activeNetworkInfo?.isConnected ?: false
    }
}
