package notification

/**
 * The errors of a notification's detail that are sent to analytics (the activity's sendIntent,
 * NotificationResolver.createWithOptions).
 */
enum class NotificationErrorCode {
    OOB_TIMEOUT
}
