package network.connection

/**
 * The network transport of the device connection, as reported in a [ConnectionStatusEvent].
 */
enum class ConnectionType(val label: String) {
    NONE("none"),
    WIFI("wifi"),
    VPN_WIFI("vpnWifi"),
    VPN_CELL("vpnCell"),
    CELL_2G("2g"),
    CELL_3G("3g"),
    CELL_4G("4g"),
    CELL_5G("5g"),
    VPN("vpn"),
    ETHERNET("ethernet"),
    UNKNOWN("unknown");

    override fun toString(): String = label
}
