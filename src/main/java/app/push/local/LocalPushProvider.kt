/*
 * Implements the "local" push source. Notification building is handed to a
 * DefaultNotificationBuilder, while every other method returns a fixed answer: supported,
 * registration enabled, no channel info, no extra data and a NoOpPushManager. Tokens and
 * configuration options are ignored.
 */
package app.push.local

import android.content.Context
import androidx.core.app.NotificationCompat
import app.notification2.DefaultNotificationBuilder
import com.rensatec.push.model.NotificationChannel
import com.rensatec.push.model.Push
import push.messaging.NoOpPushManager
import push.messaging.PushManager

class LocalPushProvider : PushProvider {
    @Suppress("DEPRECATION")
    private val localHelper =  DefaultNotificationBuilder()

    override val id: String
        get() = "local"
    override fun getChannelInfo(): Any? {
        return null
    }

    override suspend fun isSupported(): Boolean {
        return true
    }

    override fun isLocalPush(push: Push): Boolean {
        // A push counts as local only when its origin is exactly "local", the same string as id.
        return push.origin == "local"
    }

    override fun buildNotification(
        uniqueNotificationId: Int,
        context: Context,
        defaultChannel: NotificationChannel,
        push: Push
    ): NotificationCompat.Builder {
        // Returns a non-null builder, narrowing the interface's nullable return.
        return localHelper.buildNotification(uniqueNotificationId, context, defaultChannel, push)
    }

    override suspend fun isRegistrationEnabled(): Boolean {
        return true
    }

    override fun onTokenReceived(token: String) {
        // The token is ignored for local pushes
    }

    override fun createConfig(): PushManager {
        // Each call returns a new NoOpPushManager.
        return NoOpPushManager()
    }

    override suspend fun getExtraData(): Map<String, Any> {
        return emptyMap()
    }

    override fun configure(configurationOptions: Map<String, Any>) {
        // There is no config
    }
}
