/*
 * Fetches the messages from the push manager it receives and hands them to a converter that
 * reports them to the callback.
 */
package app.inbox

import app.plugin.ResultSender
import push.messaging.PushManager

class FetchMessagesLambda(
    private val callback: ResultSender,
    private val command: GetMessagesCommand
) : (PushManager) -> Unit {

    override fun invoke(messageInbox: PushManager) {
        messageInbox.fetchMessages(ConvertMessagesLambda(callback, command))
    }

}
