package app.inbox

import app.plugin.ResultSender
import kotlinx.coroutines.launch
import push.messaging.MessageInbox

class LaunchUnreadCountLambda(
    private val scope: GetUnreadMessagesCountCommand,
    private val callback: ResultSender
) : (MessageInbox) -> Unit {

    override operator fun invoke(messageInbox: MessageInbox) {
        // Launches on the command's scope, so the suspending unread count runs in a coroutine
        // rather than blocking invoke.
        scope.launch {
            val count = messageInbox.getUnreadMessagesCount()
            callback.success(count)
        }
    }
}
