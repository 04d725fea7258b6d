package app.config2

internal data class AndroidDependenciesVersionDataModel(
    val webview: List<WebViewVersionDataModel>?
)
