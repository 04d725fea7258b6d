/*
 * Turns Android network callbacks into ConnectionStatusEvent values on a state flow. Each callback
 * picks ONLINE or OFFLINE and passes the capabilities to emitState. emitState grades signal
 * strength and downstream speed against the current threshold, then builds an event that also
 * carries the status held before it. The event is emitted from a coroutine on the main scope, so
 * it reaches stateFlow after the callback has returned. currentStatus starts from a live internet
 * check and is only read here; NetworkStateEventsTransform updates it as events are collected.
 */
package network.state

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import network.connection.ConnectionSpeed
import network.connection.ConnectionStatus
import network.connection.ConnectionStatusEvent
import network.connection.ConnectionThreshold
import network.connection.SignalStrength2
import network2.NetworkMonitor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@SuppressLint("MissingPermission")
class NetworkStateEmitter(
    private val connectionChecker: NetworkMonitor,
    var threshold: ConnectionThreshold
) : ConnectivityManager.NetworkCallback(), CoroutineScope {
    private val scope = MainScope()

    /**
     * Holds null until the first event; like any StateFlow, it does not re-deliver an event equal
     * to the value it already holds.
     */
    val stateFlow: MutableStateFlow<ConnectionStatusEvent?> = MutableStateFlow(null)
    var currentStatus: ConnectionStatus =
        if (connectionChecker.hasInternetCapability(null)) ConnectionStatus.ONLINE else ConnectionStatus.OFFLINE

    init {
        // Registering in init means callbacks can arrive as soon as the object is built, and
        // currentStatus is already set by then.
        connectionChecker.registerCallback(this)
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private fun emitState(status: ConnectionStatus, capabilities: NetworkCapabilities?) {
        val previousStatus = currentStatus

        val type = connectionChecker.getNetworkType(capabilities)

        // signalStrength exists only from API 29 (Q), so older devices and missing capabilities
        // give null, which is graded UNKNOWN.
        val rssi = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || capabilities == null) {
            null
        } else {
            capabilities.signalStrength
        }

        val strength = when {
            // Int.MIN_VALUE is the platform's value for an unspecified strength. Example: with
            // excellent = -50 and good = -70, an RSSI of -60 grades GOOD.
            rssi == null || rssi == Int.MIN_VALUE -> SignalStrength2.UNKNOWN
            rssi > threshold.strengthThreshold.excellent -> SignalStrength2.EXCELLENT
            rssi > threshold.strengthThreshold.good -> SignalStrength2.GOOD
            rssi > threshold.strengthThreshold.fair -> SignalStrength2.FAIR
            else -> SignalStrength2.WEAK
        }

        val speed = if (capabilities == null) {
            null
        } else {
            // Integer division turns kbps into whole Mbps, so 1,500 kbps gives 1 and anything
            // under 1,000 gives 0.
            capabilities.linkDownstreamBandwidthKbps / 1_000
        }

        val velocity = when {
            speed == null -> ConnectionSpeed.UNKNOWN
            // Each bound is an exclusive upper limit: with low = 2, a speed of 1 is LOW and a
            // speed of 2 falls through to the next check.
            speed < threshold.speedThreshold.low -> ConnectionSpeed.LOW
            speed < threshold.speedThreshold.moderate -> ConnectionSpeed.MODERATE
            speed < threshold.speedThreshold.high -> ConnectionSpeed.HIGH
            else -> ConnectionSpeed.VERY_HIGH
        }

        val events = ConnectionStatusEvent(previousStatus, status, type, strength, velocity, speed, rssi)

        // Emission happens later on the main thread, so callbacks never block on collectors.
        launch {
            stateFlow.emit(events)
        }
    }

    override fun onAvailable(network: Network) {
        val capabilities = connectionChecker.getNetworkCapabilities2(network)

        /**
         * `onCapabilitiesChanged` always emits a state.
         *
         * Below API 26 the capabilities are only checked here and `ONLINE` is emitted;
         * from API 26 on, `onCapabilitiesChanged` is relied on.
         */
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            emitState(ConnectionStatus.ONLINE, capabilities)
        }
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        if (connectionChecker.hasInternetCapability(networkCapabilities)) {
            emitState(ConnectionStatus.ONLINE, networkCapabilities)
        } else {
            emitState(ConnectionStatus.OFFLINE, networkCapabilities)
        }
    }

    override fun onLost(network: Network) {
        // Another network may still provide internet, in which case the device is not offline.
        if (connectionChecker.hasInternetCapability(null)) return
        // Capabilities are null here, so this event has UNKNOWN strength and speed.
        emitState(ConnectionStatus.OFFLINE, null)
    }


}
