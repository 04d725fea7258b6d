/*
 * Forwards network gains and losses seen by ConnectivityManager to its NetworkChangeProvider as
 * true for available and false for lost.
 */
package networkmonitor

import android.net.ConnectivityManager
import android.net.Network

class NetworkChangeCallback(private val provider: NetworkChangeProvider) :
    ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        provider.sendMessage(true)
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        provider.sendMessage(false)
    }
}
