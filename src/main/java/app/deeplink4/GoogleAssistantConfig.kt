/*
 * Scheme and base URL that resolve uses to match and rebuild assistant links.
 */
package app.deeplink4

internal data class GoogleAssistantConfig(
    val scheme: String,
    val url: String,
)
