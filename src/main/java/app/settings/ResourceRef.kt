package app.settings

import kotlinx.serialization.Serializable

/** A resource of the app, by its id or by its name. */
@Serializable
data class ResourceRef(
    var id: Int? = null,
    var name: String? = null
)
