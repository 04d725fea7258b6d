package network.monitor

import android.content.Context
import android.net.ConnectivityManager

/**
 * Gives access to the system's connectivity service for network checks.
 */
class NetworkMonitorComponent(context: Context) {

    class ContextHolder(context: Context) {
        val connectivityManager: ConnectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    class NetworkHolder(val contextHolder: ContextHolder)

    val networkHolder = NetworkHolder(ContextHolder(context))
}
