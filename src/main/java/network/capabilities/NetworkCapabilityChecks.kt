package network.capabilities

import android.net.NetworkCapabilities

/**
 * The capabilities that a network needs for the app's requests.
 */
object NetworkCapabilityChecks {
    val capabilities: List<Int> = listOf(
        NetworkCapabilities.NET_CAPABILITY_INTERNET,
        NetworkCapabilities.NET_CAPABILITY_VALIDATED
    )
}
