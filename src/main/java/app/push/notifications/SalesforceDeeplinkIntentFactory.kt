package app.push.notifications

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.notifications.data.NotificationsProviderConfig
import app.notifications.mapper.SalesforceDeeplinkInfoMapper
import com.rensatec.glomohybrid.base.models.DeepLinkModel
import com.rensatec.notifications.activity.NotificationActivity

/**
 * The push module's intent factory (the merged callback class names it SalesforceNotificationHandler):
 * its deep-link mapper, and the notification screen's intent for a Marketing Cloud push's link.
 */
class SalesforceDeeplinkIntentFactory(
    private val context: Context,
    config: NotificationsProviderConfig,
    val deeplinkMapper: SalesforceDeeplinkInfoMapper
) {
    /**
     * The notification screen with [deepLink] under "salesforce_deeplink_key", the extra that the
     * screen reads as a Marketing Cloud notification's link; without one, the screen alone.
     */
    fun buildPendingIntent(deepLink: DeepLinkModel?, requestCode: Int): PendingIntent {
        val intent = Intent(context, NotificationActivity::class.java)
        deepLink?.let { intent.putExtra("salesforce_deeplink_key", it) }
        return PendingIntent.getActivity(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }
}
