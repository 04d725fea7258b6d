/*
 * Relays connection status events to a plugin sender. collectStatus subscribes to the status flow
 * of the handler's client and suspends while collecting. The nested collector wraps each event in
 * a ConnectionStatusAction and dispatches it under that action's name.
 */
package app.network

import com.rensatec.networkplugin.command.response.ConnectionStatusAction
import kotlinx.coroutines.flow.FlowCollector
import network.connection.ConnectionStatusEvent
import messaging.PluginSenderBinding

class ConnectionStatusSubscription(
    val connectionHandler: ConnectionStatusHandler,
    val timeoutMillis: Long?,
    val streamDispatcher: PluginSenderBinding
) {
    suspend fun collectStatus() {
        val networkClient = connectionHandler.client
        val statusFlow =
            networkClient.observeStatus(timeoutMillis ?: 100L)
        val collector = ConnectionStatusCollector(streamDispatcher)
        statusFlow.collect(collector)
    }

    class ConnectionStatusCollector(val streamDispatcher: PluginSenderBinding) :
        FlowCollector<ConnectionStatusEvent> {
        override suspend fun emit(value: ConnectionStatusEvent) {
            val action = ConnectionStatusAction(event = value)
            streamDispatcher.dispatch(action.action, action)
        }
    }
}
