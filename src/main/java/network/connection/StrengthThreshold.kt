package network.connection

/**
 * Data class representing the dBm signal strength thresholds for the [SignalStrength2] level of the device connection.
 * By default, typical values are used.
 *
 * @param fair The threshold value for [SignalStrength2.FAIR]
 * @param good The threshold value for [SignalStrength2.GOOD]
 * @param excellent The threshold value for [SignalStrength2.EXCELLENT]
 */
data class StrengthThreshold(
    val fair: Int = -100,
    val good: Int = -85,
    val excellent: Int = -70
)
