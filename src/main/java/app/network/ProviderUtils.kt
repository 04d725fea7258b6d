package app.network

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoWcdma
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import java.net.NetworkInterface

/** The mobile network's part of the device fingerprint. */
class ProviderUtils {
    /** The id of the cell the device is registered on, when the user lets the app locate it; else "". */
    @SuppressLint("MissingPermission")
    fun getCelId(context: Context): String {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) return ""
        return when (val cell = runCatching { telephony(context).allCellInfo }.getOrNull()?.firstOrNull { it.isRegistered }) {
            is CellInfoGsm -> cell.cellIdentity.cid.toString()
            is CellInfoLte -> cell.cellIdentity.ci.toString()
            is CellInfoWcdma -> cell.cellIdentity.cid.toString()
            else -> ""
        }
    }

    /** The mobile country code of the network the device is on, or "". */
    fun getMcc(context: Context): String = telephony(context).networkOperator.orEmpty().take(3)

    /** The mobile network code of the network the device is on, or "". */
    fun getMnc(context: Context): String = telephony(context).networkOperator.orEmpty().drop(3)

    private fun telephony(context: Context) = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

    companion object {
        /** The Wi-Fi interface's hardware address as the device reports it, or "". */
        @JvmStatic
        fun getMacAddress(): String = runCatching {
            NetworkInterface.getByName("wlan0")?.hardwareAddress?.joinToString(":") { "%02X".format(it) }
        }.getOrNull().orEmpty()
    }
}
