/*
 * Abstracts the Android network queries that ConnectivityHelper implements: classifying a network,
 * looking up its capabilities, registering for changes, and checking internet reachability.
 */
package network2

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import network.connection.ConnectionType

// =================================================================================================================//
// Interfaz para obtener la información de la conectividad de red
// =================================================================================================================//
interface NetworkMonitor {
    /**
     * Takes nullable capabilities; ConnectivityHelper maps null to NONE.
     */
    fun getNetworkType(capabilities: NetworkCapabilities?): ConnectionType
    fun getNetworkCapabilities2(network: Network): NetworkCapabilities?
    fun registerCallback(callback: ConnectivityManager.NetworkCallback)
    /**
     * In ConnectivityHelper, null capabilities mean the active network is checked.
     */
    fun hasInternetCapability(capabilities: NetworkCapabilities?): Boolean
    fun isNetworkAvailable(): Boolean
}
