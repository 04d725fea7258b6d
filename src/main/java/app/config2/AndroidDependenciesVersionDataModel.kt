/*
 * Carries an optional list of WebView version requirements for Android dependencies.
 */
package app.config2

data class AndroidDependenciesVersionDataModel(
    val webview: List<WebViewVersionDataModel>?
)
