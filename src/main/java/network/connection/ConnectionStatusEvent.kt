package network.connection

/**
 * Data class representing an event for a change in the current device [connection][ConnectionStatus] status.
 *
 * @param previousStatus Previous state of the connection
 * @param status Current state of the connection
 * @param type Current type of network transport of the connection
 * @param strength Current signal strength of the connection
 * @param speed Current link speed of the connection
 * @param downstreamBandwidthMbps Current bandwidth of the connection in Mbps
 * @param signalStrengthDbm Current signal strength of the connection in dBm
 *
 * @constructor Creates an instance of a [ConnectionStatusEvent].
 */
data class ConnectionStatusEvent(
    val previousStatus: ConnectionStatus,
    val status: ConnectionStatus,
    val type: ConnectionType,
    val strength: SignalStrength2,
    val speed: ConnectionSpeed,
    val downstreamBandwidthMbps: Int?,
    val signalStrengthDbm: Int?
)
