/*
 * Function object that calls clearAll on the given PushManager, then reports success.
 */
package app.inbox

import app.plugin.ResultSender
import push.messaging.PushManager

class ResetInboxAction(private val callback: ResultSender) : (PushManager) -> Unit {
    override fun invoke(inboxManager: PushManager) {
        inboxManager.clearAll()
        callback.success()
    }

}
