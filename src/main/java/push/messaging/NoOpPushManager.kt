/*
 * Implements PushManager with no behavior: each action does nothing, each count is zero, and
 * fetchMessages hands the callback an empty bulk.
 */
package push.messaging

import app.inbox.ConvertMessagesLambda
import com.rensatec.push.model.MessageBulk

class NoOpPushManager : PushManager{

    override fun setMessageRead(id: String) { }

    override fun markReceived(id: String) { }

    override fun archiveMessage(id: String) { }

    override fun deleteMessage(id: String) { }

    override fun dismissMessage(id: String) { }

    override fun clearAll() { }

    override fun refresh() { }

    override suspend fun getUnreadCount(): Int = 0

    override suspend fun getPendingCount(): Int = 0

    override suspend fun getBadgeCount(): Int = 0

    /**
     * The callback runs synchronously on the caller's thread, before fetchMessages returns.
     */
    override fun fetchMessages(callback: ConvertMessagesLambda) {
        callback.invoke(MessageBulk(emptyList()))
    }

    override fun onEventReceived(notificationId: String, data: Map<*, *>) { }
}
