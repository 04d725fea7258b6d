package app.settings

import kotlinx.serialization.Serializable

/** A size: a dimension [resource], or a [value] in a [unit] (scaled pixels when none). */
@Serializable
data class DimensionSpec(
    var resource: ResourceRef? = null,
    var value: Float? = null,
    var unit: Unit? = null
)
