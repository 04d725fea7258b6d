package app.push.salesforce

import app.inbox.ConvertMessagesLambda
import com.rensatec.push.model.Message
import com.rensatec.push.model.MessageBulk
import com.rensatec.push.model.NotificationOptions
import com.rensatec.push.model.Push
import com.salesforce.marketingcloud.messages.inbox.InboxMessageManager
import push.messaging.PushManager
import sfmc.bridge.PushModuleRequester
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The Marketing Cloud inbox as the push plugin's inbox commands see it. Each member does what the
 * page command that reaches it asks (see PushPlugin): the favorite marks are kept here, the
 * messages and their read marks in the Marketing Cloud inbox.
 */
class PushInbox : PushManager {
    private val favorites = mutableSetOf<String>()

    private fun withInbox(block: (InboxMessageManager) -> Unit) =
        PushModuleRequester.requestPushModule<Unit> { block(it.inboxMessageManager) }

    private suspend fun count(block: (InboxMessageManager) -> Int): Int = suspendCoroutine { cont ->
        withInbox { cont.resume(block(it)) }
    }

    /** "setmessageread" */
    override fun setMessageRead(id: String) = withInbox { it.setMessageRead(id) }

    /** "removefavorite" */
    override fun markReceived(id: String) {
        favorites.remove(id)
    }

    /** "setmessageunread" */
    override fun archiveMessage(id: String) = withInbox { it.setMessageUnread(id) }

    /** "removemessage" */
    override fun deleteMessage(id: String) = withInbox { it.deleteMessage(id) }

    /** "addfavorite" */
    override fun dismissMessage(id: String) {
        favorites.add(id)
    }

    /** "setallmessagesread" */
    override fun clearAll() = withInbox { it.markAllMessagesRead() }

    /** "removeallmessages" */
    override fun refresh() = withInbox { it.markAllMessagesDeleted() }

    override suspend fun getUnreadCount(): Int = count { it.unreadMessageCount }

    /** "getreadmessagescount" */
    override suspend fun getPendingCount(): Int = count { it.readMessageCount }

    /** "getallmessagescount" */
    override suspend fun getBadgeCount(): Int = count { it.messageCount }

    override fun fetchMessages(callback: ConvertMessagesLambda) = withInbox { inbox ->
        callback(MessageBulk(inbox.messages.map { inboxMessage ->
            val message = inboxMessage.message
            val notification = NotificationOptions.Builder().apply {
                title = message.title
                content = message.alert
            }.build()
            Message(message.id, inboxMessage.read, message.id in favorites, Push("salesforce", notification, message.customKeys))
        }))
    }

    /** "trackmessageopened": an opened message is read. */
    override fun onEventReceived(event: String, params: Map<*, *>) = setMessageRead(event)
}
