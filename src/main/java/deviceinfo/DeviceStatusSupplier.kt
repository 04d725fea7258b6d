/*
 * Returns one status fact chosen by an integer key: app version name, model, battery level, IPv6
 * address, screen width or platform name. Any key other than 0 to 5 returns the captive-portal
 * flag. Missing version names and empty IPv6 addresses throw DeviceInfoInvalid instead of
 * returning a blank value.
 */
package deviceinfo

import android.content.IntentFilter
import com.rensatec.ethermobilesdk.devicemanager.model.output.error.DeviceManagerError

internal class DeviceStatusSupplier(
    private val repo: DeviceInfoRepositoryImpl,
    private val key: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when( key ) {
            0 -> repo.deviceInfo.appInfo.getApplicationVersion()?.versionName ?: throw DeviceManagerError.DeviceInfoError.DeviceInfoInvalid()
            1 -> repo.deviceInfo.hardware.model
            5 -> repo.deviceInfo.system.platform.value.platformName
            2 -> {
                val hardwareInfo = repo.deviceInfo.hardware
                // Reads the sticky battery broadcast without registering a receiver
                val intent = hardwareInfo.context.registerReceiver( null, IntentFilter( "android.intent.action.BATTERY_CHANGED" ) )
                // Gives -1 when no sticky battery intent exists or it lacks the level extra.
                intent?.getIntExtra( "level", -1 ) ?: -1
            }
            4 -> {
                // Truncated, not rounded: a width of 1080.6 becomes "1080".
                repo.deviceInfo.display.screenDimensions.value.width.toInt().toString()
            }
            3 -> {
                // An empty IPv6 string counts as missing and throws.
                repo.deviceInfo.networkInfo.collectNetworkInfo().ipAddressV6.takeIf { it.isNotEmpty() } ?: throw DeviceManagerError.DeviceInfoError.DeviceInfoInvalid()
            }
            else -> repo.deviceInfo.networkInfo.collectNetworkInfo().isCaptivePortal
        }
    }
}
