package landing

/**
 * Data class to be displayed in the header available space
 *
 * @param image Image to be displayed
 * @param title Title to be displayed
 * @param description Description to be displayed
 * @param button Button text to be displayed
 */
data class LandingHeaderMessageModel(
    val image: String?,
    val title: String?,
    val description: String?,
    val button: String?
)
