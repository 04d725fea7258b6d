/*
 * Returns one runtime, storage, locale or memory fact chosen by an integer key. Any key outside 0
 * to 4 returns used RAM, and DeviceSettingsSupplier asks for key 5 to get that figure.
 */
package deviceinfo

import com.rensatec.ethermobilesdk.devicemanager.model.output.error.DeviceManagerError

internal class DeviceRuntimeSupplier(
    private val repo: DeviceInfoRepositoryImpl,
    private val key: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when( key ) {
            0 -> repo.deviceInfo.system.systemInfo.runtimeVersion ?: throw DeviceManagerError.DeviceInfoError.DeviceInfoInvalid()
            1 ->{
                // An unknown Wi-Fi security state (null) is reported as false.
                repo.deviceInfo.networkInfo.isWifiSecure() ?: false
            }
            2 -> {
                // Keeps only the number: "64 GB" with a non-breaking space becomes "64", and a
                // string without a space is returned whole.
                repo.deviceInfo.storage.getStorage().total
                    .replace( "\u00A0", " " ).substringBefore( " " )
            }
            3 -> repo.deviceInfo.locale.language.languageName
            4 -> {
                repo.deviceInfo.system.platform.value.platformVersionName
            }
            else -> repo.deviceInfo.hardware.getRam()?.used ?: throw DeviceManagerError.DeviceInfoError.DeviceInfoInvalid()
        }
    }
}
