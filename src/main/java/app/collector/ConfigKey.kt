package app.collector

/** The configuration switches that enable each collector, by the name the configuration uses. */
enum class ConfigKey {
    enableCoresFeature,
    enableDeviceFingerprintFeature,
    enableDeviceHardwareFeature,
    enableDeviceManufacturerFeature,
    enableDeviceModelFeature,
    enableDeviceProductFeature,
    enableDisplayFeature,
    enableMainLanguageFeature,
    enableMemoryFeature,
    enableMultiSimDataFeature,
    enableOSVersionFeature,
    enablePlatformFeature,
    enableSimDataFeature,
    enableSourceFeature,
    enableTimeZoneFeature,
    enableVersionFeature,
    isAccelerometerEvents,
    isApplicationEvents,
    isContextChange,
    isLongPressEvents,
    isSensorList
}
