package com.salesforce.marketingcloud.messages.push

import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.RemoteMessage
import com.salesforce.marketingcloud.MarketingCloudConfig
import com.salesforce.marketingcloud.messages.inbox.InboxMessageManager
import com.salesforce.marketingcloud.notifications.NotificationMessage

/**
 * Stand-in for the Marketing Cloud SDK's push manager (see SFMCSdk.kt). A Marketing Cloud push
 * carries its message id under [MESSAGE_ID] and its texts under "title" and "alert", and an
 * optional "url"; the other keys are its custom keys. While push is enabled, each such push
 * becomes a notification that opens what the configured launch intent provider gives, else its
 * url, else the app's launcher screen; with the inbox enabled, it is kept in the inbox too.
 */
class PushMessageManager(
    private val context: Context,
    private val config: MarketingCloudConfig?,
    private val inbox: InboxMessageManager,
) {
    var pushToken: String? = null
        private set

    var isPushEnabled = true
        private set

    fun setPushToken(token: String) {
        pushToken = token
    }

    fun enablePush() {
        isPushEnabled = true
    }

    fun disablePush() {
        isPushEnabled = false
    }

    fun handleMessage(message: RemoteMessage): Boolean = handleMessage(message.data)

    fun handleMessage(data: Map<String, String>): Boolean {
        if (!isMarketingCloudPush(data) || !isPushEnabled) return false
        val message = NotificationMessage(
            id = data.getValue(MESSAGE_ID),
            title = data["title"],
            alert = data["alert"],
            url = data["url"],
            customKeys = data - setOf(MESSAGE_ID, "title", "alert", "url"),
        )
        if (config?.inboxEnabled == true) inbox.receive(message)
        val options = config?.notificationCustomizationOptions
        val intent = options?.launchIntentProvider?.getNotificationPendingIntent(context, message)
            ?: PendingIntent.getActivity(
                context,
                message.id.hashCode(),
                message.url?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)) }
                    ?: context.packageManager.getLaunchIntentForPackage(context.packageName)
                    ?: Intent(),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
        val manager = NotificationManagerCompat.from(context)
        manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, CHANNEL_ID, android.app.NotificationManager.IMPORTANCE_DEFAULT))
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(options?.smallIconResId ?: android.R.drawable.ic_dialog_info)
            .setContentTitle(message.title)
            .setContentText(message.alert)
            .setContentIntent(intent)
            .setAutoCancel(true)
            .build()
        @Suppress("MissingPermission")
        manager.notify(message.id.hashCode(), notification)
        return true
    }

    companion object {
        const val MESSAGE_ID = "_m"
        private const val CHANNEL_ID = "marketing-cloud"

        @JvmStatic
        fun isMarketingCloudPush(data: Map<String, String>): Boolean = data.containsKey(MESSAGE_ID)
    }
}
