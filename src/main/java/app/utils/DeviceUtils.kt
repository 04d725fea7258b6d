package app.utils

import android.content.Context
import android.telephony.TelephonyManager
import java.net.Inet4Address
import java.net.NetworkInterface

/** Device text helpers of the device fingerprint. */
class DeviceUtils {
    companion object {
        /** [text] with its first letter upper case. */
        @JvmStatic
        fun CapitalizeString(text: String): String = text.replaceFirstChar { it.uppercaseChar() }

        /** The device's first IPv4 address on a network other than loopback, or "". */
        @JvmStatic
        fun getPrivateIp(): String = runCatching {
            NetworkInterface.getNetworkInterfaces().toList().filter { !it.isLoopback }
                .flatMap { it.inetAddresses.toList() }.firstOrNull { it is Inet4Address }?.hostAddress
        }.getOrNull().orEmpty()

        /** The operator of the network the device is on (its MCC and MNC), or "". */
        @JvmStatic
        fun getNetworkCode(context: Context): String =
            runCatching { (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkOperator }.getOrNull().orEmpty()
    }
}
