package network.monitor

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Gives access to the system's connectivity service for network checks.
 */
class NetworkMonitorComponent(context: Context) {

    class ContextHolder(context: Context) {
        val connectivityManager: ConnectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    class NetworkHolder(val contextHolder: ContextHolder)

    /** Follows the default network: true when one becomes available, false when it is lost. */
    class NetworkMonitor(private val connectivityManager: ConnectivityManager) {
        fun callbackFlow(): Flow<Boolean> = callbackFlow {
            val callback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    trySend(true)
                }

                override fun onLost(network: Network) {
                    trySend(false)
                }
            }
            connectivityManager.registerDefaultNetworkCallback(callback)
            awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
        }
    }

    val networkHolder = NetworkHolder(ContextHolder(context))

    val networkMonitor = NetworkMonitor(networkHolder.contextHolder.connectivityManager)
}
