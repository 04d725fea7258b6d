/*
 * Carries one list of strings; as a data class it compares by value.
 */
package app.webview2

data class WebViewConfiguration(
    val whiteList: List<String>,
)
