package com.salesforce.marketingcloud.messages.inbox

import com.salesforce.marketingcloud.notifications.NotificationMessage

/**
 * Stand-in for the Marketing Cloud SDK's inbox (see SFMCSdk.kt): the messages that the push
 * manager received, each read or unread, until deleted.
 */
class InboxMessageManager {
    class InboxMessage(val message: NotificationMessage) {
        var read = false
        internal var deleted = false
    }

    private val received = mutableListOf<InboxMessage>()

    internal fun receive(message: NotificationMessage) {
        received.removeAll { it.message.id == message.id }
        received.add(InboxMessage(message))
    }

    val messages: List<InboxMessage> get() = received.filter { !it.deleted }
    val messageCount: Int get() = messages.size
    val readMessageCount: Int get() = messages.count { it.read }
    val unreadMessageCount: Int get() = messages.count { !it.read }

    fun setMessageRead(id: String) = find(id)?.let { it.read = true }

    fun setMessageUnread(id: String) = find(id)?.let { it.read = false }

    fun deleteMessage(id: String) = find(id)?.let { it.deleted = true }

    fun markAllMessagesRead() = messages.forEach { it.read = true }

    fun markAllMessagesDeleted() = messages.forEach { it.deleted = true }

    private fun find(id: String) = messages.firstOrNull { it.message.id == id }
}
