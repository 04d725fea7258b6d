/*
 * URL prefixed to QR payloads, and the path substring that marks a QR link.
 */
package app.deeplink4

internal data class QRConfig(
    val url: String,
    val path: String,
)
