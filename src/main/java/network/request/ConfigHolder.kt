package network.request

import network2.NetworkClient

public class ConfigHolder(
    private val config: NetworkClient
) {

}
