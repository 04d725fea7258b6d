/*
 * Function object that calls refresh on the given PushManager, then reports success.
 */
package app.inbox

import app.plugin.ResultSender
import push.messaging.PushManager

class ClearInboxAction(private val callback: ResultSender) : (PushManager) -> Unit {
    override fun invoke(inboxManager: PushManager) {
        inboxManager.refresh()
        callback.success()
    }
}
