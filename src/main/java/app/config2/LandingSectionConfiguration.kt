package app.config2

/**
 * @param type a name that represents a specific type of section inside landing.
 * @param priority its the order of appearance in the landingConfiguration.
 * @param url it's a path(API) to fetch section's data.
 * @param reactivateInDays it's the number of days to reactivate the section when it has been hidden by the user.
 * @param cleanCacheDate date used to invalidate cached data.
 * @param isVisibleByDefault it's a flag that indicates that the section has to be displayed to the user by default
 */
data class LandingSectionConfiguration(
    val type: String,
    val priority: Int,
    val url: String?,
    val reactivateInDays: Int?,
    val cleanCacheDate: String?,
    val isVisibleByDefault: Boolean
)
