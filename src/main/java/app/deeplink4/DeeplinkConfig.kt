/*
 * Groups the values that resolve matches incoming links against and rebuilds them from.
 */
package app.deeplink4

internal data class DeeplinkConfig(
    val scheme: String,
    val qrConfig: QRConfig,
    val googleAssistantConfig: GoogleAssistantConfig,
    val modoHost: String,
    val notificationDeepLink: String,
)
