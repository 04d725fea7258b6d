/*
 * Groups the settings for an Android notification channel. Every field has a default, so callers
 * override only what differs.
 */
package app.notifications.data

import android.app.NotificationManager
import android.net.Uri

/**
 * Name and description share the same default text, and sound defaults to null.
 */
data class NotificationChannelProperties(
    val id: String = "BBVA-Notifications-id",
    val name: String = "Example-Notification",
    val description: String = "Example-Notification",
    val importance: Int = NotificationManager.IMPORTANCE_HIGH,
    val sound: Uri? = null,
    val showBadge: Boolean = false
)
