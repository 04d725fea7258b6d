package network.connection

/**
 * Enum class representing the different states of connectivity of the device (online or offline).
 */
enum class ConnectionStatus(val label: String) {
    ONLINE("online"),
    OFFLINE("offline");

    override fun toString(): String = label
}
