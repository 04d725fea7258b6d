package deviceinfo

import com.rensatec.ethermobilesdk.devicemanager.model.output.error.DeviceManagerError

/**
 * Supplier for runtime, network, storage, language and RAM values, chosen by key.
 */
internal class DeviceRuntimeSupplier(
    private val repo: DeviceInfoRepositoryImpl,
    private val key: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when( key ) {
            0 -> repo.deviceInfo.platformInfo.platformDetails().runtimeVersion ?: throw DeviceManagerError.DeviceInfoError.DeviceInfoInvalid()
            1 ->{
                // A null enabled state is treated as disabled.
                repo.deviceInfo.networkInfo.isEnabled() ?: false
            }
            2 -> {
                // Keeps the number before the unit, the counterpart of the unit taken in
                // DeviceSettingsSupplier.
                repo.deviceInfo.storageInfo.storage().total
                    .replace( "\u00A0", " " ).substringBefore( " " )
            }
            3 -> repo.deviceInfo.languageInfo.language.languageName
            4 -> {
                repo.deviceInfo.platformInfo.platform.platformVersionName
            }
            else -> repo.deviceInfo.hardwareInfo.getRam()?.used ?: throw DeviceManagerError.DeviceInfoError.DeviceInfoInvalid()
        }
    }
}
