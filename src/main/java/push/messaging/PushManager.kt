/*
 * Declares a push inbox: per-message state changes by id, bulk clearing and refresh, suspending
 * count queries, and callback-based fetching, plus event handling through EventListener.
 */
package push.messaging

import app.events.EventListener
import app.inbox.ConvertMessagesLambda

interface PushManager: EventListener {
    fun setMessageRead(id: String)
    fun markReceived(id:String)
    fun archiveMessage(id:String)
    fun deleteMessage(id:String)
    fun dismissMessage(id:String)
    fun clearAll()
    fun refresh()
    suspend fun getUnreadCount():Int
    suspend fun getPendingCount():Int
    suspend fun getBadgeCount(): Int;
    fun fetchMessages(callback: ConvertMessagesLambda)


}
