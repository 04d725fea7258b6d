/*
 * Minimum WebView version string together with a map of package IDs; both are required.
 */
package app.config2

data class WebViewVersionDataModel(
    val minVersion: String,
    val packageIds: Map<String, String>
)
