package app.settings

import kotlinx.serialization.Serializable

/** The kind of text that a field takes. */
@Serializable
enum class InputType {
    TEXT,
    NUMBER
}
