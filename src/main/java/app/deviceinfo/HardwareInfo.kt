package app.deviceinfo

import android.app.ActivityManager
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.nfc.NfcAdapter
import android.os.Build
import com.rensatec.ethermobilesdk.deviceinfo.data.NFCStatus
import com.rensatec.ethermobilesdk.deviceinfo.data.Ram

/**
 * Service to get hardware info.
 * Uses lazy properties to avoid recalculation.
 */
class HardwareInfo(val context: Context) {

    /**
     * Device manufacturer. Lazy property.
     */
    val manufacturer: String by lazy { Build.MANUFACTURER }

    /**
     * Device model. Lazy property.
     */
    val model: String by lazy { Build.MODEL }

    /**
     * Get current NFC status.
     * @return [NFCStatus.NOT_AVAILABLE], [NFCStatus.ON] or [NFCStatus.OFF].
     */
    fun getNfcStatus(): NFCStatus {
        return try {
            // If NFC is available it will be enabled or disabled
            val nfcAdapter = NfcAdapter.getDefaultAdapter(context)
            // getDefaultAdapter returns null on devices without NFC hardware; dereferencing it
            // throws, and that exception is what maps to NOT_AVAILABLE.
            if (nfcAdapter.isEnabled) NFCStatus.ON else NFCStatus.OFF
        } catch (e: Exception) {
            // NFC is not available or it doesn't exist on the target device
            NFCStatus.NOT_AVAILABLE
        }
    }

    /**
     * Get current Bluetooth status.
     * @return [Boolean] representing the status (enabled, disabled).
     */
    fun isBluetoothEnabled(): Boolean {
        // Bluetooth is either enabled or disabled
        return try {
            // Any exception here, including a missing permission, is reported as Bluetooth
            // disabled.
            val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
            bluetoothManager?.adapter?.isEnabled == true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Get RAM details (in megabytes, MB).
     * @return a [Ram] object or null if it can't be calculated.
     */
    fun getRam(): Ram? {
        // Get current values (bytes)
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        val info = ActivityManager.MemoryInfo()
        // A missing ActivityManager service makes this method return null.
        if (activityManager != null) {
            activityManager.getMemoryInfo(info)
            // Calculate RAM values in megabytes
            val availableRam = info.availMem / 0x100000L
            val totalRam = info.totalMem / 0x100000L
            // Used is computed in bytes before dividing, so it can differ by one from total minus
            // available.
            val usedRam = (info.totalMem - info.availMem) / 0x100000L
            return Ram(availableRam, usedRam, totalRam)
        }
        // Return null if it can't be calculated
        return null
    }

    /**
     * Battery level from the sticky battery broadcast, or -1 when there is none.
     */
    fun getBatteryLevel(): Int =
        context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            ?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1

}
