package network.connection

/**
 * Data class representing the thresholds for the [ConnectionSpeed] and [SignalStrength2] levels of the device connection.
 * By default, typical values are used.
 *
 * @param speedThreshold Provided speed thresholds (in mbps) for [LOW], [MODERATE] and [HIGH] levels.
 * @param strengthThreshold Provided signal strength thresholds (in dBm) for [FAIR], [GOOD] and [EXCELLENT] levels.
 */
data class ConnectionThreshold(
    val speedThreshold: SpeedThreshold = SpeedThreshold(),
    val strengthThreshold: StrengthThreshold = StrengthThreshold()
)
