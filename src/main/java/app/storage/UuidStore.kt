package app.storage

import android.content.Context
import android.content.SharedPreferences
import app.utils.DeviceUtils

/** The device id of the device fingerprint, kept in the app's preferences once made. */
class UuidStore {
    var uuidCache: String? = null
    var uuidSource: SharedPreferences? = null
    var deviceUtils: DeviceUtils? = null

    fun getUuid(context: Context): String? = uuidCache ?: source(context).getString("uuid", null).also { uuidCache = it }

    fun setUuid(context: Context, uuid: String) {
        source(context).edit().putString("uuid", uuid).apply()
        uuidCache = uuid
    }

    private fun source(context: Context) =
        uuidSource ?: context.getSharedPreferences("device.fingerprint", Context.MODE_PRIVATE).also { uuidSource = it }
}
