/*
 * Describes a push source: an id, support and registration checks, a test for local pushes and
 * notification building that may return null. It also covers token intake, a PushManager factory,
 * extra data and configuration options.
 */
package app.push.local

import android.content.Context
import androidx.core.app.NotificationCompat
import com.rensatec.push.model.NotificationChannel
import com.rensatec.push.model.Push
import push.messaging.PushManager

interface PushProvider {
    val id: String
    fun getChannelInfo(): Any?
    suspend fun isSupported(): Boolean
    fun isLocalPush(push: Push): Boolean
    fun buildNotification(uniqueNotificationId: Int, context: Context, defaultChannel: NotificationChannel, push: Push): NotificationCompat.Builder?
    suspend fun isRegistrationEnabled(): Boolean
    fun onTokenReceived(token: String)
    fun createConfig(): PushManager
    suspend fun getExtraData(): Map<String, Any>
    fun configure(configurationOptions: Map<String, Any>)
}
