package app.message.model

import kotlinx.serialization.Serializable

/** A message card's kind, as the landing's sections name it (their moduleType). */
@Serializable
enum class MessageType {
    INFO,
    SUCCESS,
    WARNING,
    ERROR,
}
