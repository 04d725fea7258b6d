package app.inbox

import app.plugin.ResultSender
import com.rensatec.plugin.push.command.inbox.params.InboxMessageParam
import push.messaging.PushManager

class MarkReadLambda(
    private val param: InboxMessageParam,
    private val callback: ResultSender
) : (PushManager) -> Unit {

    override operator fun invoke(messageInbox: PushManager) {
        // Throws if messageId is null. The exception escapes before callback.success is reached.
        // The page's "addfavorite" reaches here.
        val messageId = param.messageId!!
        messageInbox.dismissMessage(messageId)
        // Success is reported only after the inbox call returns without throwing.
        callback.success()
    }
}
