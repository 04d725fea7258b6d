package app.settings

import kotlinx.serialization.Serializable

@Serializable
enum class Visibility {
    VISIBLE,
    INVISIBLE,
    GONE
}
