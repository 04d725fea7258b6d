/*
 * Function object that, given a PushManager, calls deleteMessage with the stored parameter's
 * messageId and then reports success through the callback.
 */
package app.inbox

import app.plugin.ResultSender
import com.rensatec.plugin.push.command.inbox.params.InboxMessageParam
import push.messaging.PushManager

class ArchiveMessageAction(
    private val messageParam: InboxMessageParam,
    private val callback: ResultSender
) : (PushManager) -> Unit {
    override fun invoke(inboxManager: PushManager) {
        // A null messageId throws here, so neither deleteMessage nor success runs.
        val messageId = messageParam.messageId!!
        inboxManager.deleteMessage(messageId)
        callback.success()
    }

}
