package app.config2

/**
 * @param shortcuts the id of the content that will be rendered as the menu icon,
 * @param message data required for the header message
 */
data class LandingHeaderConfiguration(
    val shortcuts: String? = null,
    val message: VisualMessageConfiguration? = null,
)
