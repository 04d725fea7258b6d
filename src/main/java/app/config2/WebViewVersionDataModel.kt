package app.config2

internal data class WebViewVersionDataModel(
    val minVersion: String,
    val packageIds: Map<String, String>
)
