package browsermodel

/** The in-app browser's current page: its url, load progress (0-100), whether it is loaded and secure. */
data class WebPageState(
    val progress: Int,
    val url: String,
    val isLoaded: Boolean,
    val isSecure: Boolean,
)
