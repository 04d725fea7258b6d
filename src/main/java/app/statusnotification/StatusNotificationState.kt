/*
 * Immutable holder of type, message resource and visibility; defaults describe a hidden INFO
 * notification.
 */
package app.statusnotification

data class StatusNotificationState(
    val type: NotificationType = NotificationType.INFO,
    val textResId: Int = 0,
    val isVisible: Boolean = false,
)
