package app.inbox

import app.plugin.ResultSender
import com.rensatec.plugin.push.command.inbox.params.InboxMessageParam
import push.messaging.MessageInbox

class MarkReadLambda(
    private val param: InboxMessageParam,
    private val callback: ResultSender
) : (MessageInbox) -> Unit {

    override operator fun invoke(messageInbox: MessageInbox) {
        // Throws if messageId is null. The exception escapes before callback.success is reached.
        val messageId = param.messageId!!
        messageInbox.markAsRead(messageId)
        // Success is reported only after markAsRead returns without throwing.
        callback.success()
    }
}
