package device

import app.services.ServiceLocator as DeviceInfoProvider

/**
 * The landing's facts about the device, read from the device info provider (the app's one,
 * bound in Koin).
 */
class DeviceInfoRepository(private val deviceInfoProvider: DeviceInfoProvider) {

    /**
     * Whether the e-commerce cards can be offered on this device's Android API level: any level
     * the platform reports; [default] when it reports none.
     */
    fun isSdkOnEcommerce(default: Boolean): Boolean =
        deviceInfoProvider.system.platform.value.platformVersionCode.toIntOrNull()?.let { it > 0 } ?: default
}
