/*
 * Bundles the network client and endpoint with a JSON mapper built from GsonFactory's default
 * instance.
 */
package network.api

import app.json3.GsonFactory
import app.json3.JsonParser2
import network2.NetworkClient

class NetworkConfig(
    val networkWorker: NetworkClient,
    val endpoint: String,
) {
    val appSettingsMapper: JsonParser2 = JsonParser2(lazy(GsonFactory.defaultInstance).value)
}
