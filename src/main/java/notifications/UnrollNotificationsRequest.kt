/*
 * Holds the host, device id and application id of a notification unroll request.
 */
package notifications

data class UnrollNotificationsRequest(
    val host: String,
    val deviceId: String,
    val applicationId: String
)
