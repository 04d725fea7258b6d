package app.message.model

import kotlinx.serialization.Serializable

/**
 * A message card button's look: the card's button styles (MessageCard_PrimaryButton,
 * SecondaryButton, PositiveButton, LinkButton, LinkText).
 */
@Serializable
enum class ButtonStyle {
    PRIMARY,
    SECONDARY,
    POSITIVE,
    LINK,
    LINK_TEXT,
}
