/*
 * Exposes the network state to the network error dialog as LiveData. It looks up the monitor
 * component cached under the activity's hash code. It collects the monitor's flow inside
 * viewModelScope and copies each value into networkState, so collection stops when the view model
 * is cleared.
 */
package app.networkerror

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.cells.host.CacheRegistry
import errorscreen.ErrorInfoViewModel
import kotlinx.coroutines.launch
import network.monitor.NetworkMonitorComponent

class NetworkViewModel : ErrorInfoViewModel() {
    val networkState = MutableLiveData<Boolean>()

    // Mirrors the state of the network monitor registered for the given activity, if there is one.
    fun startNetworkMonitor(activityHashCode: Int) {
        val monitor = CacheRegistry.getComponent<NetworkMonitorComponent>(
            activityHashCode,
            "component-dm-network-monitor"
        )

        // With no cached monitor, networkState never gets a value and the dialog stays open.
        if (monitor != null) {
            viewModelScope.launch {
                monitor.networkMonitor.callbackFlow().collect {
                    networkState.value = it
                }
            }
        }
    }
}
