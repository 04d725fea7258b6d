package app.inbox

import app.plugin.ResultSender
import push.messaging.PushManager as InboxManager

/**
 * Refreshes the inbox and reports success once refresh returns.
 */
class ClearInboxAction(private val callback: ResultSender) : (InboxManager) -> Unit {
    override fun invoke(inboxManager: InboxManager) {
        // If refresh throws, success is never sent.
        inboxManager.refresh()
        callback.success()
    }
}
