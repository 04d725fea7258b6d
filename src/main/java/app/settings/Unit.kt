package app.settings

import kotlinx.serialization.Serializable

/** The unit of a size: scaled pixels, density-independent pixels or pixels. */
@Serializable
enum class Unit {
    SP,
    DP,
    PX
}
