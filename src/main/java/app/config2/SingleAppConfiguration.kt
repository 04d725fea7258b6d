/*
 * Describes one app's active flag, image URL, excluded versions and optional configuration.
 */
package app.config2

data class SingleAppConfiguration(
    val isActive: Boolean,
    val imageUrl: String?,
    val excludedVersions: List<String>?,
    val configuration: Configuration?
)
