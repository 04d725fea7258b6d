/*
 * Starts a coroutine on the command's scope that reads the badge count from the inbox and reports
 * it as success.
 */
package app.inbox

import app.plugin.ResultSender
import kotlinx.coroutines.launch
import push.messaging.PushManager

class LaunchAllCountLambda(
    private val scope: GetAllMessagesCountCommand,
    private val callback: ResultSender
) : (PushManager) -> Unit {

    override operator fun invoke(messageInbox: PushManager) {
        scope.launch {
            val count = messageInbox.getBadgeCount()
            callback.success(count)
        }
    }
}
