/*
 * Starts a coroutine on the command's scope that reads the pending count from the inbox and
 * reports it as success.
 */
package app.inbox

import app.plugin.ResultSender
import kotlinx.coroutines.launch
import push.messaging.PushManager

class LaunchReadCountLambda(
    private val scope: GetReadMessagesCountCommand,
    private val callback: ResultSender
) : (PushManager) -> Unit {

    override operator fun invoke(messageInbox: PushManager) {
        scope.launch {
            val count = messageInbox.getPendingCount()
            callback.success(count)
        }
    }
}
