/*
 * Describes one card button: label, style, action and navigation target.
 */
package app.landing3

data class LandingMessageCardButtonModel(
    val text: String,
    val style: String,
    val action: String,
    val navigationType: String,
    val navigationParams: String?,
    val targetProfile: String?
)
