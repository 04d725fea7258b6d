/*
 * Returns one device setting or derived figure chosen by an integer key: automatic time zone,
 * Bluetooth state, app version code, automatic time, storage unit, or, for any other key, the
 * percentage of RAM in use. Global settings are read fresh on each call, with 0 as the default, so
 * an absent setting reads as disabled.
 */
package deviceinfo

import android.provider.Settings
import app.result4.runCatching as runSafely
import app.result4.getOrNull as valueOrNull
import com.rensatec.ethermobilesdk.devicemanager.model.output.error.DeviceManagerError

internal class DeviceSettingsSupplier(
    private val repo: DeviceInfoRepositoryImpl,
    private val key: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when( key ) {
            0 -> Settings.Global.getInt(
                repo.deviceInfo.system.context.applicationContext.contentResolver,
                Settings.Global.AUTO_TIME_ZONE,
                0
            ) == 1
            1 -> repo.deviceInfo.hardware.isBluetoothEnabled()
            2 -> {
                repo.deviceInfo.appInfo.getApplicationVersion()?.versionCode ?: throw DeviceManagerError.DeviceInfoError.DeviceInfoInvalid()
            }
            4 -> {
                // Keeps only the unit, so "64 GB" becomes "GB"; with no space, substringAfter
                // returns the whole string.
                repo.deviceInfo.storage.getStorage().total
                    .replace( "\u00A0", " " ).substringAfter( " " )
            }
            3 -> {
                Settings.Global.getInt(
                    repo.deviceInfo.system.context.contentResolver,
                    Settings.Global.AUTO_TIME,
                    0
                ) != 0
            }
            else -> {
                // Percentage of RAM in use
                val used = valueOrNull( runSafely( DeviceRuntimeSupplier( repo, 5 ) ) ) as Long?
                    ?: throw DeviceManagerError.DeviceInfoError.DeviceInfoInvalid()
                // Integer division truncates: 300 used and 800 total give 30000 / 800 = 37.
                val total = valueOrNull( runSafely( DeviceInfoSupplier( repo, 6 ) ) ) as Long?
                    ?: throw DeviceManagerError.DeviceInfoError.DeviceInfoInvalid()
                (used * 100 / total).toInt()
            }
        }
    }
}
