package app.sim

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat

/** The SIM's part of the device fingerprint. */
class ContextUtils {
    /** The SIM's phone number, when the user lets the app read the phone's state; else "". */
    @SuppressLint("MissingPermission", "HardwareIds")
    fun getLineNumber(context: Context): String =
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) ""
        else runCatching { telephony(context).line1Number }.getOrNull().orEmpty()

    /** "1" when a SIM is in and ready, else "0". */
    fun getSimStatus(context: Context): String =
        if (telephony(context).simState == TelephonyManager.SIM_STATE_READY) "1" else "0"

    private fun telephony(context: Context) = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

    companion object {
        @JvmStatic
        fun isAirplaneModeOn(context: Context): Boolean =
            Settings.Global.getInt(context.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0
    }
}
