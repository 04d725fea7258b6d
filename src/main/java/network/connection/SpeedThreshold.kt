package network.connection

/**
 * Data class representing the Mbps speed thresholds for the [ConnectionSpeed] level of the device connection.
 * By default, typical values are used.
 *
 * @param low The threshold value for [ConnectionSpeed.LOW]
 * @param moderate The threshold value for [ConnectionSpeed.MODERATE]
 * @param high The threshold value for [ConnectionSpeed.HIGH]
 */
data class SpeedThreshold(val low: Int = 1, val moderate: Int = 5, val high: Int = 20)
