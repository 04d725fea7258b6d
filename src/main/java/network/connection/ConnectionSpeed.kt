package network.connection

/**
 * Enum class representing the different levels of connection speed of a device (LOW, MODERATE, HIGH or VERY_HIGH).
 */
enum class ConnectionSpeed(val label: String) {
    VERY_HIGH("veryHigh"),
    HIGH("high"),
    MODERATE("moderate"),
    LOW(""),
    UNKNOWN("unknown");

    override fun toString(): String = label
}
