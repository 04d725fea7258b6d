/*
 * Starts a coroutine on the given command's scope that reads the unread count from the inbox and
 * reports it as success.
 */
package app.inbox

import app.plugin.ResultSender
import kotlinx.coroutines.launch
import push.messaging.PushManager

class LaunchUnreadCountLambda(
    private val scope: InboxCoroutineCommand,
    private val callback: ResultSender
) : (PushManager) -> Unit {

    override operator fun invoke(messageInbox: PushManager) {
        scope.launch {
            val count = messageInbox.getUnreadCount()
            callback.success(count)
        }
    }
}
