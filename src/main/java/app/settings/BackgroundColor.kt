package app.settings

import kotlinx.serialization.Serializable

/**
 * A value that a view shows, a text or a colour: given as it is in [value], or as a [resource]
 * that is looked up first.
 */
@Serializable
data class BackgroundColor(
    var value: String? = null,
    var resource: ResourceRef? = null
)
