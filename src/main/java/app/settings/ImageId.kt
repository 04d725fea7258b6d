package app.settings

import kotlinx.serialization.Serializable

/** How an image view looks and the image it shows: from [url] if given, else the [resource]. */
@Serializable
data class ImageId(
    var viewSettings: ViewSettings? = null,
    var scale: ImageScale? = null,
    var resource: ResourceRef? = null,
    var url: String? = null
)
