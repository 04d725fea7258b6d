/*
 * Records six device-setting flags plus a seventh that is always true, and compares or hashes them
 * as one value.
 */
package app.security.model

class PhoneInfo (
    val isBluetoothActive: Boolean,
    val isMicrophoneActive: Boolean,
    val isActiveUseProxyActive: Boolean,
    val isAutoZoneActive: Boolean,
    val isAutoDateTimeActive: Boolean,
    val isGoogleServiceActive: Boolean
) {
    /**
     * This flag is constant, so it never tells two instances apart, yet it still takes part in
     * equals, hashCode and toString.
     */
    val isMobileDevice = true

    override fun equals(other: Any?) = this === other || (
            other is PhoneInfo && isBluetoothActive == other.isBluetoothActive &&
                    isMicrophoneActive == other.isMicrophoneActive &&
                    isActiveUseProxyActive == other.isActiveUseProxyActive &&
                    isMobileDevice == other.isMobileDevice &&
                    isAutoZoneActive == other.isAutoZoneActive &&
                    isAutoDateTimeActive == other.isAutoDateTimeActive &&
                    isGoogleServiceActive == other.isGoogleServiceActive
            )

    /**
     * Each flag becomes 1 or 0 and is folded in with 31. isMobileDevice sits fourth, so it
     * contributes 31^3 = 29791, and an instance with all six settings off hashes to 29791. The
     * largest possible sum is 917087137, which stays below Int.MAX_VALUE, so the hash never
     * overflows.
     */
    override fun hashCode() =
        ((((((if (isBluetoothActive) 1 else 0) * 31 +
                (if (isMicrophoneActive) 1 else 0)) * 31 +
                (if (isActiveUseProxyActive) 1 else 0)) * 31 +
                (if (isMobileDevice) 1 else 0)) * 31 +
                (if (isAutoZoneActive) 1 else 0)) * 31 +
                (if (isAutoDateTimeActive) 1 else 0)) * 31 +
                (if (isGoogleServiceActive) 1 else 0)

    override fun toString() = "" +
            "PhoneInfo(isBluetoothActive=$isBluetoothActive, " +
            "isMicrophoneActive=$isMicrophoneActive, " +
            "isActiveUseProxyActive=$isActiveUseProxyActive, " +
            "isMobileDevice=$isMobileDevice, isAutoZoneActive=$isAutoZoneActive, " +
            "isAutoDateTimeActive=$isAutoDateTimeActive, " +
            "isGoogleServiceActive=$isGoogleServiceActive)"
}
