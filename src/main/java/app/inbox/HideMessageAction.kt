package app.inbox

import app.plugin.ResultSender
import com.rensatec.plugin.push.command.inbox.params.InboxMessageParam
import push.messaging.PushManager as InboxManager

/**
 * Calls archiveMessage for one message, then reports success to the caller.
 */
class HideMessageAction(
    private val messageParam: InboxMessageParam,
    private val callback: ResultSender
) : (InboxManager) -> Unit {
    override fun invoke(inboxManager: InboxManager) {
        // A null messageId throws before the inbox is touched.
        val messageId = messageParam.messageId!!
        inboxManager.archiveMessage(messageId)
        callback.success()
    }

}
