package app.inbox

import app.plugin.ResultSender
import push.messaging.PushManager as InboxManager

/**
 * Empties the whole inbox with clearAll, then reports success.
 */
class ResetInboxAction(private val callback: ResultSender) : (InboxManager) -> Unit {
    override fun invoke(inboxManager: InboxManager) {
        // If clearAll throws, success is never sent.
        inboxManager.clearAll()
        callback.success()
    }

}
