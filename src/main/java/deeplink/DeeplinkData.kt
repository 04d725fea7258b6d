package deeplink

/**
 * The deeplink that opened the app, if it came from a notification: the id of that notification.
 */
data class DeeplinkData(val notificationId: String? = null)
