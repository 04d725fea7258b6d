package push.requests

import app.plugin.ResultSender
import app.push.local.PushProvider
import exceptions.ConfigurationException
import push.manager.PushManager
import response.CommandParamsMapper

/**
 * Runs a command's work on the push service that the page names, or answers the page with code 10
 * when the push manager holds no such service.
 */
object PushRequests {
    fun withProvider(pushManager: PushManager, serviceId: String, callback: ResultSender, block: (PushProvider) -> Unit) {
        val provider = try {
            pushManager.findHandler(serviceId)
        } catch (e: ConfigurationException) {
            callback.sendResult(1, CommandParamsMapper.map(10, "Handler Not Found"))
            return
        }
        block(provider)
    }

    /** Runs [action] on the inbox of the service. */
    fun runWithInbox(
        pushManager: PushManager,
        serviceId: String,
        callback: ResultSender,
        action: (push.messaging.PushManager) -> Unit,
    ) = withProvider(pushManager, serviceId, callback) { action(it.createConfig()) }
}

fun send(pushManager: PushManager, serviceId: String, callback: ResultSender, action: (push.messaging.PushManager) -> Unit) =
    PushRequests.runWithInbox(pushManager, serviceId, callback, action)

fun withPushHandler(pushManager: PushManager, serviceId: String, callback: ResultSender, block: (PushProvider) -> Unit) =
    PushRequests.withProvider(pushManager, serviceId, callback, block)

fun withTrackerHandler(pushManager: PushManager, serviceId: String, callback: ResultSender, action: (push.messaging.PushManager) -> Unit) =
    PushRequests.runWithInbox(pushManager, serviceId, callback, action)
