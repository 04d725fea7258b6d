package com.salesforce.marketingcloud.notifications

import android.app.PendingIntent
import android.content.Context

/**
 * Stand-in for the Marketing Cloud SDK's notification types (see SFMCSdk.kt): a received
 * message, and how its notification looks and opens.
 */
data class NotificationMessage(
    val id: String,
    val title: String?,
    val alert: String?,
    val url: String?,
    val customKeys: Map<String, String>,
)

class NotificationCustomizationOptions private constructor(
    val smallIconResId: Int,
    val launchIntentProvider: NotificationManager.NotificationLaunchIntentProvider?,
    val channelIdProvider: Any?,
) {
    companion object {
        @JvmStatic
        fun create(smallIconResId: Int) = NotificationCustomizationOptions(smallIconResId, null, null)

        @JvmStatic
        fun create(
            smallIconResId: Int,
            launchIntentProvider: NotificationManager.NotificationLaunchIntentProvider?,
            channelIdProvider: Any?,
        ) = NotificationCustomizationOptions(smallIconResId, launchIntentProvider, channelIdProvider)
    }
}

object NotificationManager {
    /** Gives the intent that a message's notification opens. */
    fun interface NotificationLaunchIntentProvider {
        fun getNotificationPendingIntent(context: Context, message: NotificationMessage): PendingIntent
    }
}
