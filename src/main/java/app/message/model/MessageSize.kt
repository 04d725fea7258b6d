package app.message.model

import kotlinx.serialization.Serializable

/** The size of a message card's image (the section illustration's type). */
@Serializable
enum class MessageSize {
    SMALL,
    MEDIUM,
    LARGE,
}
