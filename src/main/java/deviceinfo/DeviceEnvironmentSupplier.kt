/*
 * Returns one device fact chosen by an integer key, reading it from the repository's deviceInfo on
 * every invoke. Keys 0 to 5 select NFC state, raw screen brightness, manufacturer, JVM version,
 * keyguard security and proxy presence; any other key yields the platform version code. The result
 * is Any?, so each caller must know which type its key produces.
 */
package deviceinfo

import android.app.KeyguardManager
import android.content.Context
import android.provider.Settings
import com.rensatec.ethermobilesdk.deviceinfo.data.NFCStatus
import com.rensatec.ethermobilesdk.devicemanager.model.output.NfcState
import com.rensatec.ethermobilesdk.devicemanager.model.output.error.DeviceManagerError

internal class DeviceEnvironmentSupplier(
    private val repo: DeviceInfoRepositoryImpl,
    private val key: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when( key ) {
            0 -> {
                val status = repo.deviceInfo.hardware.getNfcStatus()
                when( status ) {
                    // Missing NFC hardware and NFC switched off both map to Inactive, so callers
                    // cannot tell them apart.
                    NFCStatus.NOT_AVAILABLE -> NfcState.Inactive
                    NFCStatus.OFF -> NfcState.Inactive
                    NFCStatus.ON -> NfcState.Active
                }
            }
            1 -> {
                val displayInfo = repo.deviceInfo.display
                try {
                    // Any exception, such as the setting being absent, yields -1 instead of
                    // propagating.
                    Settings.System.getInt( displayInfo.context.contentResolver, Settings.System.SCREEN_BRIGHTNESS )
                } catch( e: Exception ) {
                    -1
                }
            }
            2 -> repo.deviceInfo.hardware.manufacturer
            // A null JVM version throws DeviceInfoInvalid rather than returning null.
            3 -> repo.deviceInfo.system.systemInfo.javaVmVersion ?: throw DeviceManagerError.DeviceInfoError.DeviceInfoInvalid()
            4 -> {
                val keyguard = repo.deviceInfo.display.context.getSystemService( Context.KEYGUARD_SERVICE ) as KeyguardManager
                // True only when the lock screen needs a PIN, pattern or password.
                keyguard.isKeyguardSecure
            }
            5 -> repo.deviceInfo.networkInfo.collectNetworkInfo().networkConnection.proxy != null
            else -> repo.deviceInfo.system.platform.value.platformVersionCode
        }
    }
}
