package connectivity

import app.network.ConnectionStatusHandler
import app.network.ConnectionStatusSubscription
import app.plugin.ResultSender
import com.rensatec.networkplugin.command.params.ConnectionStatusSettings
import kotlinx.coroutines.launch
import web.handler.BaseWebHandler

/**
 * The page's subscription to the connection's status: the handler's client reports each change,
 * at least the settings' delay apart, and each one goes to the page as its own onConnectionChange
 * event through the plugin's sender. A new subscription replaces the handler's earlier one.
 */
class ConnectionStatusCommand(private val handler: ConnectionStatusHandler) :
    BaseWebHandler<ConnectionStatusSettings>(ConnectionStatusSettings::class.java) {

    override fun dispatch(param: ConnectionStatusSettings?, callback: ResultSender) {
        val sender = bridge?.sender
        handler.job?.cancel()
        handler.job = sender?.let {
            handler.launch { ConnectionStatusSubscription(handler, param?.delay, it).collectStatus() }
        }
        callback.success()
    }
}
