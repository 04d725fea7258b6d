/*
 * Holds a NetworkClient as its only property, with no behavior.
 */
package network.request

import network2.NetworkClient

public class ConfigHolder(
    val client: NetworkClient
) {

}
