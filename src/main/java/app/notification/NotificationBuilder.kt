/*
 * Turns a Push into a NotificationCompat builder. Channel, icon and title come from the push
 * notification, and the text comes from the push data through the injected formatter. Tapping the
 * notification opens NotificationActivity, and the notification dismisses itself on tap.
 */
package app.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import app.notification2.NotificationBuilder as NotificationBuilderContract
import com.rensatec.notifications.NotificationMessageFormatter
import com.rensatec.notifications.activity.NotificationActivity
import com.rensatec.push.model.NotificationChannel
import com.rensatec.push.model.Push
import app.notifications.data.NotificationData
import app.notifications.data.fromMap
import app.util3.ResourceIds as DrawableResolver

class NotificationBuilder(private val creator: NotificationMessageFormatter) : NotificationBuilderContract {
    override fun buildNotification(viewType: Int, context: Context, defaultChannel: NotificationChannel, push: Push): NotificationCompat.Builder {
        // The push's own channel id wins. The default channel is used only when that id is null.
        val channelId: String = push.notification.channelId ?: defaultChannel.id
        // The small icon is the drawable resolved from the push icon name. When the push names no
        // icon, viewType itself is used as the icon resource.
        val builder: NotificationCompat.Builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(push.notification.icon?.let { DrawableResolver.getDrawableId(context, it) } ?: viewType)
            .setContentTitle(push.notification.title)

        val messagePush: NotificationData = push.data.fromMap()
        // The collapsed text is the data's own content only when contentAvailable is true. The
        // expanded BigTextStyle text below always comes from the formatter, so the two can differ.
        return builder.setContentText(
            if (messagePush.contentAvailable) {
                messagePush.content
            } else {
                // The formatter receives the raw data map, not the parsed NotificationData.
                creator.formatMessage(push.data)
            }
        )
            .setStyle(NotificationCompat.BigTextStyle().bigText(creator.formatMessage(push.data)))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(
                PendingIntent.getActivity(
                    context,
                    1, Intent(context, NotificationActivity::class.java),
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
            .setAutoCancel(true)
    }
}
