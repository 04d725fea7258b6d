package app.inbox

import app.plugin.ResultSender
import push.messaging.PushManager as MessageInbox

class FetchMessagesLambda(
    private val callback: ResultSender,
    private val command: GetMessagesCommand
) : (MessageInbox) -> Unit {

    override fun invoke(messageInbox: MessageInbox) {
        // Conversion and the reply happen in ConvertMessagesLambda once fetchAll delivers the
        // bulk.
        messageInbox.fetchMessages(ConvertMessagesLambda(callback, command))
    }

}
