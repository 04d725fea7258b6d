/*
 * Tracks connectivity while an activity is resumed and reports availability to registered
 * listeners. If the activity is a LifecycleOwner, resume registers the callback and immediately
 * pushes the current state, and pause unregisters it. Callback events go through sendMessage,
 * which debounces them so that only the last event of a quick burst reaches listeners.
 */
package networkmonitor

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import connectivity.isNetworkAvailable
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NetworkChangeProvider(context: Activity) : LifecycleObserver {
    private val job: CompletableJob = Job()
    private val connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Listeners notified of network availability changes
     */
    val listeners = arrayListOf<(Boolean)->Unit>()

    private val networkCallback: NetworkChangeCallback

    init {
        networkCallback = NetworkChangeCallback(this)
        // For other activities, startMonitoring and stopMonitoring have to be called by hand.
        if(context is LifecycleOwner) {
            context.lifecycle.addObserver(this)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun startMonitoring() {
        // From API 24 the default network is tracked; older versions register a request for Wi-Fi
        // or cellular networks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        } else {
            val requestBuilder = NetworkRequest.Builder().addTransportType(
                NetworkCapabilities.TRANSPORT_WIFI
            ).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            connectivityManager.registerNetworkCallback(requestBuilder.build(), networkCallback)
        }
        // The current state is sent at once and on the calling thread, without the one-second
        // delay.
        listeners.forEach {
            it(connectivityManager.isNetworkAvailable())
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun stopMonitoring() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    fun sendMessage(available : Boolean) {
        CoroutineScope(Dispatchers.Default + job).apply {
            // Canceling the pending notification gives debouncing: a loss followed by a regain
            // within one second delivers only true.
            job.cancelChildren()
            launch {
                delay(1000)
                // Listeners run on a Dispatchers.Default thread, not the main thread.
                listeners.forEach {
                    it(available)
                }
            }
        }
    }

}
