/*
 * Turns a Push into a NotificationCompat.Builder carrying a small icon, title, content and default
 * priority. On Android 8.0 and later a channel is registered first and its id binds the builder.
 * The builder is returned unbuilt for the caller to build and post.
 */
package app.notification2

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import app.util3.ResourceIds
import com.rensatec.push.model.Push

class DefaultNotificationBuilder : NotificationBuilder {
    override fun buildNotification(
        defaultNotificationIcon: Int,
        context: Context,
        defaultChannel: com.rensatec.push.model.NotificationChannel,
        push: Push
      ): NotificationCompat.Builder {

        // Channels exist only from API 26, so older devices get an empty channel id, which the
        // compat builder does not use there.
        val channelId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        createChannel(context, defaultChannel, push.notification.channelId)
                    } else ""
        // A push icon name is resolved to a drawable id through ResourceIds; only a null icon
        // falls back to defaultNotificationIcon.
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(
                push.notification.icon?.let { icon ->
                    ResourceIds.getDrawableId(context, icon)
                } ?: defaultNotificationIcon
            )
            .setContentTitle(push.notification.title)
            .setContentText(push.notification.content)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)

        return notification
    }

    private fun createChannel(
            context: Context,
            defaultChannel: com.rensatec.push.model.NotificationChannel,
            channelId: String?
        ) : String {

        // A push that names a channel gets one that uses that id as its name, with default
        // importance; otherwise the default channel's id, description and importance are used.
        val notificationChannel = if (channelId != null) {
            android.app.NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT)
        } else {
            android.app.NotificationChannel(
                defaultChannel.id,
                defaultChannel.description,
                defaultChannel.importance.toInt()
            )
        }

        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .createNotificationChannel(notificationChannel)

        return notificationChannel.id
    }
}
