package app.config2

/**
 * @param landing, the url endpoint for the background image of a landing.
 * @param login, the url endpoint for the background image of a login landing.
 * @param dashboard, the url endpoint for the background image of the dashboard.
 */
data class LandingBackgrounds(
    val landing: String?,
    val login: String?,
    val dashboard: String?
)
