package network.connection

/**
 * Enum class representing the different levels of signal strength of a device (EXCELLENT, GOOD, FAIR or WEAK).
 */
enum class SignalStrength2(val label: String) {
    EXCELLENT("excellent"),
    GOOD("good"),
    FAIR("fair"),
    WEAK("weak"),
    UNKNOWN("unknown");

    override fun toString(): String = label
}
