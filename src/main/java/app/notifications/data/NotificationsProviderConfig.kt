/*
 * Bundles four required strings (app id, access token, server URL and mid) with no defaults.
 */
package app.notifications.data

data class NotificationsProviderConfig(
    val appId: String,
    val accessToken: String,
    val serverUrl: String,
    val mid: String
)
