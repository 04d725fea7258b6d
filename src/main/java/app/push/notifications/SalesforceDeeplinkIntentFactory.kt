package app.push.notifications

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.notifications.data.NotificationsProviderConfig
import app.notifications.mapper.SalesforceDeeplinkInfoMapper
import com.rensatec.glomohybrid.base.models.DeepLinkModel
import com.rensatec.notifications.activity.NotificationActivity
import com.salesforce.marketingcloud.notifications.NotificationMessage
import java.util.Random

/**
 * Gives the screen that a Marketing Cloud push's notification opens: its deep link on the
 * notification screen, else its url, else the notification screen alone.
 */
class SalesforceDeeplinkIntentFactory(
    context: Context,
    config: NotificationsProviderConfig,
    val deeplinkMapper: SalesforceDeeplinkInfoMapper
) {
    fun getNotificationPendingIntent(context: Context, message: NotificationMessage): PendingIntent {
        val info = deeplinkMapper.map(message)
        val deepLink = info.universalKey
        val url = info.url
        val intent = when {
            deepLink != null -> Intent(context, NotificationActivity::class.java)
                .putExtra("universal_key", deepLinkModel(deepLink))
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            url != null -> Intent(Intent.ACTION_VIEW, Uri.parse(url))
            else -> Intent(context, NotificationActivity::class.java)
        }
        // A request code of its own keeps one notification's extras from replacing another's.
        return PendingIntent.getActivity(
            context,
            Random().nextInt(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /** "home=accounts&a=1" gives key "home", action "accounts" and the args ["a=1"]. */
    private fun deepLinkModel(deepLink: String): DeepLinkModel {
        val parts = deepLink.split("&")
        val keyValue = parts[0].split("=")
        return DeepLinkModel(keyValue[0], keyValue.getOrElse(1) { keyValue[0] }, parts.drop(1))
    }
}
