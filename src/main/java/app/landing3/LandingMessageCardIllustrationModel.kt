/*
 * Describes a card's illustration by its url and type.
 */
package app.landing3

data class LandingMessageCardIllustrationModel(
    val url: String,
    val type: String
)
