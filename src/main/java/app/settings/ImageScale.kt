package app.settings

import kotlinx.serialization.Serializable

/** How an image fits its view. */
@Serializable
enum class ImageScale {
    CENTER,
    CENTER_CROP,
    CENTER_INSIDE,
    FIT_XY
}
