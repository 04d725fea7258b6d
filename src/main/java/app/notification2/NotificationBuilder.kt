/*
 * Contract for turning a Push into a NotificationCompat.Builder, given a fallback icon resource, a
 * context and a default channel.
 */
package app.notification2

import android.content.Context
import androidx.core.app.NotificationCompat
import com.rensatec.push.model.Push

interface NotificationBuilder {
   fun buildNotification(
        defaultNotificationIcon: Int,
        context: Context,
        defaultChannel: com.rensatec.push.model.NotificationChannel,
        push: Push
    ): NotificationCompat.Builder

}
